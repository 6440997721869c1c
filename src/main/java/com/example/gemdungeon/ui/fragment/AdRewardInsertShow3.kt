package com.example.gemdungeon.ui.fragment

import android.app.Activity

/**
 * Confirm action for the fallback dialog, following the same interstitial rule.
 */
internal class AdRewardInsertShow3(private val fragment:WheelFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.isCanShowAdInsert()) {
            fragment.topOnAdInsert.show(fragment.activity as Activity)
        }
    }
}
