/*
 * Checks WheelSurfView.targetRotation for six- and eight-sector wheels. From any current angle the
 * target must add at least minTimes full turns, but less than one turn more. It must also stop
 * with the centre of sector position under the top pointer, which happens when target plus
 * position × 360/typeNum is a whole number of turns.
 */
package com.example.gemdungeon.ui.view

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WheelSurfViewTest {

    /** 至少转 minTimes 圈、不足多一圈，停时扇区 position 的中线在顶部指针下 */
    private fun check(current: Float, position: Int, typeNum: Int, minTimes: Int) {
        val target = WheelSurfView.targetRotation(current, position, typeNum, minTimes)
        val least = current + minTimes * 360f
        assertTrue("$target", target >= least && target < least + 360f)
        // Example: current 0, position 2, six sectors, three turns gives least 1080; the offset is
        // zero only for target 1320, since 1320 + 120 = 1440. The outer + 360 and % keep a
        // negative remainder in range.
        val off = ((target + position * 360f / typeNum) % 360f + 360f) % 360f
        assertTrue("$off", off < 0.01f || off > 359.99f)
    }

    @Test
    fun targetRotationLandsTheSectorCentreUnderThePointerAfterMinTurns() {
        check(0f, 0, 6, 3)
        check(0f, 2, 6, 3)
        check(100f, 5, 6, 3)
        check(300f, 1, 6, 3)
        // With zero turns the target must still move forward: from 359, sector 3 of 8 needs 225
        // mod 360, so the target is 585.
        check(359f, 3, 8, 0)
    }
}
