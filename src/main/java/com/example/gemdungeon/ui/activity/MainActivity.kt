/*
 * Hosts the main screen. It places the wheel fragment once game info arrives, refreshes user info
 * each time the page becomes visible, and reports the user when the app or device is rooted or is
 * an emulator. A failed user-info request signs the user out and opens a login dialog, and a login
 * through that dialog repeats the request.
 */
package com.example.gemdungeon.ui.activity

import android.os.Bundle
import com.beemans.common.app.CommonApp
import com.beemans.common.ext.stringCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.gemdungeon.R
import com.example.gemdungeon.bean.BanUserBean
import com.example.gemdungeon.domain.request.MainViewModel
import com.example.gemdungeon.ui.base.BaseActivity
import com.example.gemdungeon.ui.fragment.WheelFragment
import com.example.gemdungeon.user.UserManager
import com.example.gemdungeon.utils.CacheUtils
import com.example.gemdungeon.utils.DialogHelper
import com.example.gemdungeon.utils.repository.DataRepository
import com.tiamosu.databinding.page.DataBindingConfig
import com.tiamosu.fly.ext.addObserve
import com.tiamosu.fly.ext.lazyViewModel

class MainActivity : BaseActivity() {
    private val mainViewModel by lazyViewModel<MainViewModel>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_main)
    }

    override fun createObserver() {
        // 拿到游戏信息后打开转盘页
        addObserve(mainViewModel.gameInfo) {
            // The container is only filled while it is empty. Later gameInfo emissions, or a
            // fragment that was restored from saved state, are left in place.
            if (supportFragmentManager.findFragmentById(R.id.main_container) == null) {
                val wheelFragment = WheelFragment().apply { arguments = Bundle().apply { putParcelable("GAME_INFO", it) } }
                supportFragmentManager.beginTransaction().replace(R.id.main_container, wheelFragment).commit()
            }
        }
    }

    /**
     * Each of the three checks that matches sends its own ban request. A rooted emulator, for
     * example, can send two or three requests.
     */
    override fun doBusiness() {
        mainViewModel.requestGameInfo()
        if (AppUtils.isAppRoot()) {
            banUser()
        }
        if (DeviceUtils.isDeviceRooted()) {
            banUser()
        }
        if (DeviceUtils.isEmulator()) {
            banUser()
        }
    }

    override fun onFlySupportVisible() {
        super.onFlySupportVisible()
        requestUserInfo()
    }

    private fun requestUserInfo() {
        DataRepository.getInstance().userInfo(stringCallback { e ->
            e.onResult {
                LogUtils.wTag("phh", it, UserManager.userToken)
                // Any unsuccessful result shows the server's message, clears the session and
                // offers login. The login callback calls this method again.
                if (!it.isSuccess) {
                    ToastUtils.showShort(it.msg)
                    UserManager.signOut()
                    DialogHelper.loginDialog(this@MainActivity) {
                        requestUserInfo()
                    }
                }
            }
        })
    }

    private fun banUser() {
        // If there is no logged-in user id, no request is sent. Only a successful response sets
        // the local blacklist flag.
        UserManager.userInfo?.id?.let {
            DataRepository.getInstance().banUser(BanUserBean(id = it), stringCallback { e ->
                e.onResult {
                    if (it.isSuccess) {
                        CacheUtils.blacklist = true
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on the shared global handler,
        // not just those posted by this activity.
        CommonApp.globalHandler.removeCallbacksAndMessages(null)
    }
}
