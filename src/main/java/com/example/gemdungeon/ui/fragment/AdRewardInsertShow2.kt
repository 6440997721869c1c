package com.example.gemdungeon.ui.fragment

import android.app.Activity

/**
 * Cancel action. It follows the same interstitial rule and always returns true.
 */
internal class AdRewardInsertShow2(private val fragment:WheelFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        if (fragment.isCanShowAdInsert()) {
            fragment.topOnAdInsert.show(fragment.activity as Activity)
        }
        return true
    }
}
