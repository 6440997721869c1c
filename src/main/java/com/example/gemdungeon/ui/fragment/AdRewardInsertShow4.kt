package com.example.gemdungeon.ui.fragment

import android.app.Activity

/**
 * Cancel action for the fallback dialog. It follows the same rule and always returns true.
 */
internal class AdRewardInsertShow4(private val fragment:WheelFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        if (fragment.isCanShowAdInsert()) {
            fragment.topOnAdInsert.show(fragment.activity as Activity)
        }
        return true
    }
}
