/*
 * Fetches game settings from the server, publishes them through gameInfo and copies the ad
 * switches and codes into GMInfoHelper. requestGameInfo parses a successful body with Gson. Only a
 * non-null parse is published and saved by saveAdInfo. The stored isInitSdk flag limits the
 * EventInitSdkBean post to the first such result.
 */
package com.example.gemdungeon.domain.request

import androidx.lifecycle.MutableLiveData
import com.beemans.common.base.CommonViewModel
import com.beemans.common.ext.stringCallback
import com.beemans.common.utils.MmkvHelper
import com.blankj.utilcode.util.LogUtils
import com.example.gemdungeon.bean.EventInitSdkBean
import com.example.gemdungeon.info.GameInfo
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.utils.repository.DataRepository
import com.google.gson.reflect.TypeToken
import com.tiamosu.fly.integration.gson.GsonFactory
import org.greenrobot.eventbus.EventBus

class MainViewModel : CommonViewModel() {

    val gameInfo by lazy { MutableLiveData<GameInfo>() }

    fun requestGameInfo() {
        showLoading()
        // A failed result, null data or an unparsable body leaves gameInfo and the GMInfoHelper
        // fields untouched.
        DataRepository.getInstance().gameInfo(stringCallback { e ->
            e.onResult {
                if (it.isSuccess()) {
                    // Parse the response body; a malformed body yields null
                    val info = it.data?.let { data ->
                        try {
                            GsonFactory.getGson().fromJson<GameInfo>(data, object : TypeToken<GameInfo>() {}.type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                    if (info != null) {
                        gameInfo.value = info

                        saveAdInfo(info)
                        // The flag is written before posting, so repeated requests post the event
                        // only once.
                        if (!MmkvHelper.getBool("isInitSdk")) {
                            MmkvHelper.putBool("isInitSdk", true)
                            EventBus.getDefault().post(EventInitSdkBean(true))
                        }
                    }

                }
            }
        })
    }

    /**
     * Each status becomes true only when the server sends 0. For example, adBannerStatus 0 gives
     * bannerStatus true, while 1 or any other number gives false. Codes and names are trimmed so
     * surrounding spaces do not reach GMInfoHelper.
     */
    private fun saveAdInfo(info: GameInfo) {
        GMInfoHelper.gmStatus = info.adStatus == 0
        GMInfoHelper.gmAppId = info.gameAdAppId.trim()
        GMInfoHelper.gmAppName = info.gameAppName.trim()

        GMInfoHelper.rewardStatus = info.adIncentiveVideoStatus == 0
        GMInfoHelper.rewardCode = info.adIncentiveVideoCodeId.trim()

        GMInfoHelper.splashStatus = info.adOpenScreenVideoStatus == 0
        GMInfoHelper.splashCode = info.adOpenScreenVideoCodeId.trim()

        GMInfoHelper.insertStatus = info.adPlaqueStatus == 0
        GMInfoHelper.insertCode = info.adPlaqueCodeId.trim()

        GMInfoHelper.bannerStatus = info.adBannerStatus == 0
        GMInfoHelper.bannerCode = info.adBannerCodeId.trim()

        // The native fields are filled from the full-screen video entries of GameInfo.
        GMInfoHelper.nativeStatus = info.adFullScreenVideoStatus == 0
        GMInfoHelper.nativeCode = info.adFullScreenVideoCodeId.trim()

        // Logs every value just stored under the tag phh, including the app id and ad codes.
        LogUtils.dTag("phh",
            "gmStatus = ${GMInfoHelper.gmStatus}",
            "gmAppId = ${GMInfoHelper.gmAppId}",
            "gmAppName = ${GMInfoHelper.gmAppName}",
            "rewardStatus = ${GMInfoHelper.rewardStatus}",
            "rewardCode = ${GMInfoHelper.rewardCode}",
            "splashStatus = ${GMInfoHelper.splashStatus}",
            "splashCode = ${GMInfoHelper.splashCode}",
            "insertStatus = ${GMInfoHelper.insertStatus}",
            "insertCode = ${GMInfoHelper.insertCode}",
            "bannerStatus = ${GMInfoHelper.bannerStatus}",
            "bannerCode = ${GMInfoHelper.bannerCode}",
            "nativeStatus = ${GMInfoHelper.nativeStatus}",
            "nativeCode = ${GMInfoHelper.nativeCode}",
        )
    }
}
