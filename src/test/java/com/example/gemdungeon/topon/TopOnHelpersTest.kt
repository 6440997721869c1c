/*
 * Tests two TopOn helpers on their own. A TopOnSplashUtils load without a placement must call its
 * no-ad listener and record an ad_show_end event with status fail in AppLog.
 * TopOnSDKInitUtils.init must pass GMInfoHelper.gmAppId on to ATSDK, which the test reads back
 * from the ATSDK log.
 */
package com.example.gemdungeon.topon

import android.app.Activity
import android.widget.FrameLayout
import com.anythink.core.api.AdError
import com.bytedance.applog.AppLog
import com.example.gemdungeon.TestSupport
import com.example.gemdungeon.topon.splash.TopOnSplashUtils
import com.example.gemdungeon.topon.util.TopOnSDKInitUtils
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TopOnHelpersTest {

    @Test
    fun splashWithoutPlacementReportsNoAdAndAFailedShowEnd() {
        // AppLog events persist across tests, so they are cleared to let the final check see only
        // this load's events.
        AppLog.clearEvents()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var error: AdError? = null
        TopOnSplashUtils().apply { initListener(onNoAdError = { error = it }) }
            .load(activity, activity, FrameLayout(activity))
        TestSupport.advance(0)
        assertNotNull(error)
        assertTrue(AppLog.getEvents().any { it.name == "ad_show_end" && it.params.optString("status") == "fail" })
    }

    @Test
    fun sdkInitUsesTheStoredAppId() {
        // The stub ATSDK logs "init appId=" only when both app id and key are non-empty, so this
        // match also shows that a key was passed.
        GMInfoHelper.gmAppId = "a62b013be01931"
        TopOnSDKInitUtils.init(RuntimeEnvironment.getApplication())
        assertTrue(ShadowLog.getLogsForTag("ATSDK").any { it.msg == "init appId=a62b013be01931" })
    }
}
