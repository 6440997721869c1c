// Stand-in for com.beemans.common (the maker's library), which no registry serves: the base fragment.
package com.beemans.common.ui

import android.app.Dialog
import com.tiamosu.databinding.page.FlyDataBindingFragment
import com.tiamosu.fly.utils.Platform

abstract class CommonFragment : FlyDataBindingFragment() {
    private var loadingDialog: Dialog? = null

    fun showLoading() = Platform.launchMain {
        val context = activity?.takeUnless { it.isFinishing } ?: return@launchMain
        val dialog = loadingDialog ?: createLoadingDialog(context).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() = Platform.launchMain {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }
}
