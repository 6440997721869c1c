// Stand-in for com.tiamosu databinding (the fly framework), which no registry serves: the page's binding as a property.
package com.tiamosu.databinding.delegate

import androidx.databinding.ViewDataBinding
import com.tiamosu.databinding.page.FlyDataBindingActivity
import com.tiamosu.databinding.page.FlyDataBindingFragment
import kotlin.properties.ReadOnlyProperty

@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> FlyDataBindingActivity.lazyDataBinding(): ReadOnlyProperty<FlyDataBindingActivity, T> =
    ReadOnlyProperty { page, _ -> checkNotNull(page.pageBinding) { "页面布局没有绑定类" } as T }

/** 每次读取当前视图的绑定 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> FlyDataBindingFragment.lazyDataBinding(): ReadOnlyProperty<FlyDataBindingFragment, T> =
    ReadOnlyProperty { page, _ -> checkNotNull(page.pageBinding) { "页面布局没有绑定类" } as T }
