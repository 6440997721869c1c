package com.example.gemdungeon.ui.fragment

import android.app.Activity

/**
 * Coin dialog confirm action. It shows the interstitial only when isCanShowAdInsert allows.
 */
internal class AdRewardInsertShow1(private val fragment:WheelFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.isCanShowAdInsert()) {
            fragment.topOnAdInsert.show(fragment.activity as Activity)
        }
    }
}
