// Stand-in for com.beemans.common (the maker's library), which no registry serves: the base ViewModel.
package com.beemans.common.base

import androidx.lifecycle.ViewModel
import com.beemans.common.ui.CommonActivity
import com.blankj.utilcode.util.ActivityUtils

open class CommonViewModel : ViewModel() {

    /** 在最上层页面显示加载框 */
    fun showLoading() {
        (ActivityUtils.getTopActivity() as? CommonActivity)?.showLoading()
    }

    fun hideLoading() {
        (ActivityUtils.getTopActivity() as? CommonActivity)?.hideLoading()
    }
}
