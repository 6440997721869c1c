// Stand-in for com.tiamosu navigation (the fly framework), which no registry serves: leaving a fragment page.
package com.tiamosu.navigation.ext

import androidx.fragment.app.Fragment

/** 有返回栈时出栈，否则关闭所在的 Activity */
fun Fragment.navigateUp() {
    val manager = if (isAdded) parentFragmentManager else null
    if (manager != null && manager.backStackEntryCount > 0) {
        manager.popBackStack()
    } else {
        activity?.finish()
    }
}
