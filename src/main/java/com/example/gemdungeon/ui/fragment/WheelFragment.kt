/*
 * Runs a prize-wheel screen. On view creation it fetches the reward list that builds the wheel and
 * today's remaining draw count, and it sets up rewarded, banner and interstitial ads when their
 * status flags allow. A spin goes through requestUserLotteryStatistics, which asks the server for
 * the prize, turns the wheel to the returned key and updates the count; isRotate blocks further
 * requests until the spin ends or the request fails. When a spin ends or a rewarded video pays
 * out, an AES-wrapped statistics report is sent and the coin result is shown in a dialog whose
 * buttons may open an interstitial. Risk helpers send a user and device snapshot to the server and
 * call banUser, whose success, like the view model's banUser event, leaves the screen.
 */
package com.example.gemdungeon.ui.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.beemans.common.ext.loadImage
import com.beemans.common.ext.stringCallback
import com.beemans.common.utils.CountDownService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.gemdungeon.R
import com.example.gemdungeon.bean.BanUserBean
import com.example.gemdungeon.bean.CheckRiskFlowBean
import com.example.gemdungeon.bean.CheckRiskResponseBean
import com.example.gemdungeon.bean.RewardBean
import com.example.gemdungeon.bean.UserLotteryBean
import com.example.gemdungeon.bean.UserStatisticsAesBean
import com.example.gemdungeon.bean.UserStatisticsBean
import com.example.gemdungeon.bean.UserStatisticsResultBean
import com.example.gemdungeon.databinding.FragmentWheelBinding
import com.example.gemdungeon.domain.request.WheelViewModel
import com.example.gemdungeon.info.GameInfo
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.topon.banner.TopOnBannerUtils
import com.example.gemdungeon.topon.insert.TopOnInsertUtils
import com.example.gemdungeon.topon.reward.TopOnRewardUtils
import com.example.gemdungeon.ui.base.BaseFragment
import com.example.gemdungeon.ui.view.RotateListener
import com.example.gemdungeon.ui.view.WheelSurfView
import com.example.gemdungeon.user.UserManager
import com.example.gemdungeon.utils.CacheUtils
import com.example.gemdungeon.utils.CheckRiskUtils
import com.example.gemdungeon.utils.DialogHelper
import com.example.gemdungeon.utils.IPUtils
import com.example.gemdungeon.utils.RangersHelper
import com.example.gemdungeon.utils.aes.AesUtils
import com.example.gemdungeon.utils.repository.DataRepository
import com.google.gson.reflect.TypeToken
import com.tiamosu.databinding.delegate.lazyDataBinding
import com.tiamosu.databinding.page.DataBindingConfig
import com.tiamosu.fly.ext.addObserve
import com.tiamosu.fly.ext.clickNoRepeat
import com.tiamosu.fly.ext.lazyViewModel
import com.tiamosu.fly.integration.gson.GsonFactory
import com.tiamosu.fly.utils.Platform
import com.tiamosu.navigation.ext.navigateUp
import net.security.device.api.SecurityDevice
import org.json.JSONObject

class WheelFragment : BaseFragment() {

    val dataBinding: FragmentWheelBinding by lazyDataBinding()
    val viewModel by lazyViewModel<WheelViewModel>()

    /**
     * Read from the arguments in initParameters. While it is null, statistics reports are never
     * sent (their bean stays null) and draw requests carry no gameId.
     */
    var gameInfo: GameInfo? = null

    /**
     * Sector order of the wheel: entry i supplies the icon and text of sector i, and its size sets
     * the sector count. Replaced whenever requestSystemSetting succeeds.
     */
    var rewardBeanList: List<RewardBean> = ArrayList()
    /**
     * Latest draw result from the server. Its lotteryKey becomes the target passed to startRotate,
     * and its lotteryName is shown in the reward dialog when the spin ends.
     */
    var userLotteryBean: UserLotteryBean = UserLotteryBean()
    var lotteryNum = 0
    /**
     * True from the moment a draw request is sent until the spin ends or the request fails.
     * requestUserLotteryStatistics drops calls while it is set.
     */
    var isRotate = false

    /** 已加载的激励视频次数 */
    private var adRewardCount = 0

    private var refreshBannerAdService: CountDownService? = null

    /** 检测防刷数据 */
    private var clickCheckTime = 0L
    /**
     * clickCheckGap holds the interval between the last two checkTime calls, and clickCheckRepeat
     * counts consecutive intervals within 500 ms of the one before.
     */
    private var clickCheckGap = 0L
    private var clickCheckRepeat = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_wheel)
    }

    override fun initParameters(bundle: Bundle?) {
        // The "GAME_INFO" parcelable; a null bundle or a missing key leaves gameInfo null.
        gameInfo = bundle?.getParcelable("GAME_INFO")
    }

    /**
     * Both requests are asynchronous: the wheel is built only when the reward list arrives, and
     * the count label is filled when the count arrives, in whichever order they return.
     */
    override fun initView(rootView: View) {
        dataBinding.wheelBg.loadImage(drawableRes = R.drawable.icon_wheel_background_bg_2)
        requestSystemSetting()
        requestUserLotteryStatisticsNum()

        initAd()
    }

    override fun initEvent() {
        // navigateUp runs at once; the interstitial show is posted 300 ms later, so the ad call
        // comes after navigation has started.
        dataBinding.wheelBack.clickNoRepeat {
            postDelayed({
                topOnAdInsert.show(activity)
            }, 300L)
            navigateUp()
        }
    }

    override fun doBusiness() {
    }

    override fun createObserver() {
        // A ban reported through the view model leaves the screen, the same way a successful
        // banUser call does.
        addObserve(viewModel.banUser) {
            navigateUp()
        }
    }

    /**
     * Builds the wheel from rewardBeanList and wires the spin callbacks. It is called from
     * requestSystemSetting after each successful parse.
     */
    fun initWheelUI() {
        // Six fixed colours alternating white and pink, independent of rewardBeanList.size.
        val mColors = arrayOf(
            Color.parseColor("#ffffff"),
            Color.parseColor("#ffebef"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#ffebef"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#ffebef")
        )

        val mDeses = arrayOfNulls<String>(rewardBeanList.size)
        val mIcons = ArrayList<Bitmap>()
        rewardBeanList.forEachIndexed { index, rewardBean ->
            val iconId: Int =
                resources.getIdentifier(rewardBean.rewardIcon, "drawable", requireContext().packageName)
            mIcons.add(BitmapFactory.decodeResource(resources, iconId))
            mDeses[index] = rewardBean.rewardName
        }

        // The list handed to the builder is the one returned by rotateBitmaps, not mIcons itself.
        val rotatedIcons = WheelSurfView.rotateBitmaps(mIcons)

        val builder = WheelSurfView.Builder()
            .setmColors(mColors)                      //显示的颜色
            .setmDeses(mDeses)                        //显示的文字
            .setmTextColor(Color.parseColor("#85392E"))
            .setmIcons(rotatedIcons)
            .setmHuanImgRes(R.drawable.icon_wheel_bg_2)
            .setmGoImgRes(R.drawable.icon_wheel_btn_2)
            .setmMinTimes(3)
            .setmVarTime(115)
            .setmType(1)
            .setmTypeNum(rewardBeanList.size)             //类型数量

        dataBinding.wheelSurf.setConfig(builder.build())

        dataBinding.wheelSurf.setRotateListener(object : RotateListener {
            override fun rotateBefore(goImg: ImageView?) {
                // Tapping only starts the request; the wheel turns when the response arrives and
                // calls startRotate.
                requestUserLotteryStatistics()
            }

            override fun rotating(valueAnimator: ValueAnimator) = Unit

            override fun rotateEnd(position: Int, des: String) {
                // Cleared before the dialog opens, so a new draw can be requested while the dialog
                // is still showing.
                isRotate = false

                DialogHelper.wheelRewardDialog(
                    this@WheelFragment,
                    userLotteryBean.lotteryName
                ) {
                    // Report for the finished spin, with a fixed value of 1000.0. When gameInfo is
                    // null the bean is null and the request below is skipped.
                    val userStatisticsBean =
                        gameInfo?.run {
                            UserStatisticsBean(
                                this.id,
                                adIncentiveVideoCodeId,
                                1,
                                "",
                                "",
                                "",
                                1000.0,
                                1
                            )
                        }
                    // Body format: the bean is serialised to JSON, AES-encrypted with
                    // AesUtils.VIPARA, wrapped in UserStatisticsAesBean and serialised again.
                    val aesParams: String =
                        JSON.toJSONString(
                            UserStatisticsAesBean(
                                AesUtils.aesEncrypt(
                                    JSON.toJSONString(userStatisticsBean),
                                    AesUtils.VIPARA
                                )
                            )
                        )
                    if (userStatisticsBean != null) {
                        DataRepository.getInstance().userStatistics(
                            aesParams,
                            stringCallback { e ->
                                e.onResult {
                                    if (it.isSuccess()) {
                                        val userStatisticsResultBean: UserStatisticsResultBean? =
                                            parseJsonToBean<UserStatisticsResultBean>(it.data)
                                        // Only a parsed result with tapPrice above zero is
                                        // recorded through RangersHelper and shown with its
                                        // amount. toInt drops the fraction, so 2.7 is recorded as
                                        // 2.
                                        if (userStatisticsResultBean != null && userStatisticsResultBean.tapPrice > 0) {
                                            RangersHelper.getCoins(tapPrice = userStatisticsResultBean.tapPrice.toInt())
                                            DialogHelper.showCoinDialog(
                                                activity as Activity,
                                                title = "金币到账",
                                                content = "恭喜你获得金币${userStatisticsResultBean.tapPrice}",
                                                cancelBtnText = "取消",
                                                confirmBtnText = "确定",
                                                confirmCallback = {
                                                    if (isCanShowAdInsert()) {
                                                        // Both dialog buttons apply the same gate, so an
                                                        // interstitial follows only on every third rewarded
                                                        // play count.
                                                        topOnAdInsert.show(activity as Activity)
                                                    }
                                                },
                                                cancelCallback = {
                                                    if (isCanShowAdInsert()) {
                                                        topOnAdInsert.show(activity as Activity)
                                                    }
                                                    true
                                                }
                                            )
                                        } else {
                                            // A parse failure or a tapPrice of zero or less still
                                            // opens a coin dialog, showing the fixed text 0.01.
                                            DialogHelper.showCoinDialog(
                                                activity as Activity,
                                                title = "金币到账",
                                                content = "恭喜你获得金币0.01",
                                                cancelBtnText = "取消",
                                                confirmBtnText = "确定",
                                                confirmCallback = {
                                                    if (isCanShowAdInsert()) {
                                                        topOnAdInsert.show(activity as Activity)
                                                    }
                                                },
                                                cancelCallback = {
                                                    if (isCanShowAdInsert()) {
                                                        topOnAdInsert.show(activity as Activity)
                                                    }
                                                    true
                                                }
                                            )
                                        }
                                        // Handled independently of the dialog branch above.
                                        // runCatching absorbs a JSONException from put.
                                        if (userStatisticsResultBean != null && userStatisticsResultBean.gameAddictionEnable == 1) {
                                            LogUtils.iTag("addiction_debug", "激励视频是否达标：" + userStatisticsResultBean.gameAddictionEnable)
                                            val rangersParams = JSONObject()
                                            runCatching {
                                                rangersParams.put(
                                                    "game_addiction_user_info",
                                                    UserManager.userInfo?.username
                                                )
                                            }
                                        }
                                    } else {
                                        // Only the toast is shown on failure; no dialog opens.
                                        ToastUtils.showShort("网络开小差了，金币不见了")
                                    }
                                }
                            }
                        )
                    }
                }
            }
        })
    }

    /**
     * True only for positive multiples of three: counts 3, 6 and 9 give true, while 0, 1, 2 and 4
     * give false.
     */
    fun isCanShowAdInsert(): Boolean {
        return adRewardCount % 3 == 0 && adRewardCount != 0
    }

    fun initWheelLotteryNumUI() {
        // Called from network callbacks, so the label update goes through Platform.launchMain.
        Platform.launchMain {
            dataBinding.wheelTvLotteryNum.text = "您今天还有" + lotteryNum + "次抽奖机会"
        }
    }

    /** 请求用户抽奖次数统计 - Loading，防连点 + 用户是否登录 */
    fun requestUserLotteryStatistics() {
        // A repeat tap while a request or spin is pending returns here without a second request.
        if (isRotate) {
            return
        }

        // A logged-out user is ignored before loading is shown or isRotate is set.
        if (!UserManager.isLogin()) {
            return
        }

        showLoading()
        // Set before the request is sent, so taps arriving during the network call are already
        // blocked.
        isRotate = true

        // gameId is filled only when gameInfo exists; otherwise the bean is sent with its
        // defaults.
        val userStatisticsBean = UserStatisticsBean()
        gameInfo?.let {
            userStatisticsBean.gameId = it.id
        }
        DataRepository.getInstance().userLotteryStatistics(
            userStatisticsBean,
            stringCallback { e ->
                e.onResult {
                    if (it.isSuccess()) {
                        val userLotteryBeanServer: UserLotteryBean? =
                            parseJsonToBean<UserLotteryBean>(it.data)
                        // An unparsable body releases the guard and shows the server's message
                        // instead of spinning.
                        if (userLotteryBeanServer == null) {
                            isRotate = false
                            ToastUtils.showShort(it.msg)
                            return@onResult
                        }

                        userLotteryBean = userLotteryBeanServer

                        Platform.launchMain {
                            // lotteryKey is parsed as an Int target for the spin. isRotate stays
                            // set until rotateEnd clears it.
                            dataBinding.wheelSurf.startRotate(
                                Integer.parseInt(userLotteryBean.lotteryKey)
                            )
                        }

                        // 今日抽奖次数
                        lotteryNum = userLotteryBean.lotteryNum
                        // The count shown after a draw is the one returned by the draw response,
                        // replacing the value from requestUserLotteryStatisticsNum.
                        initWheelLotteryNumUI()
                    } else {
                        // A failed draw releases the guard so the user can try again.
                        isRotate = false
                    }
                }
            }
        )
    }

    /** 获取转盘奖励列表 */
    private fun requestSystemSetting() {
        DataRepository.getInstance().systemSetting(stringCallback { e ->
            e.onResult {
                if (it.isSuccess()) {
                    // Parsed as a generic list through the reified helper. A null result leaves
                    // the wheel unbuilt and the previous list untouched.
                    val rewardList: List<RewardBean>? = parseJsonToBean<List<RewardBean>>(it.data)
                    if (rewardList != null) {
                        rewardBeanList = rewardList
                        initWheelUI()
                    }
                }
            }
        })
    }

    /** 请求用户抽奖次数统计 */
    private fun requestUserLotteryStatisticsNum() {
        DataRepository.getInstance().userLotteryStatisticsNum(
            stringCallback { e ->
                e.onResult {
                    if (it.isSuccess()) {
                        val lotteryBean: UserLotteryBean? = parseJsonToBean<UserLotteryBean>(it.data)
                        if (lotteryBean != null) {
                            // Only a parsed body updates the count; failures leave the label
                            // unchanged.
                            lotteryNum = lotteryBean.lotteryNum
                            initWheelLotteryNumUI()
                        }
                    }
                }
            })
    }

    /**
     * Each helper is created on first use, so flags that stop initAd early also leave it uncreated
     * until another caller touches it.
     */
    private val topOnAdReward by lazy { TopOnRewardUtils() }
    val topOnAdInsert by lazy { TopOnInsertUtils() }
    private val topOnAdBanner by lazy { TopOnBannerUtils() }

    /** 广告初始化 */
    private fun initAd() {
        // A master switch: when it is off, none of the three ad types is set up.
        if (!GMInfoHelper.gmStatus) return
        adRewardInit()
        adBannerInit()
        adInsertInit()
    }

    /** 激励视频广告初始化 */
    private fun adRewardInit() {
        // A disabled reward flag or a blacklisted cache skips rewarded ads, so adRewardCount stays
        // 0 and isCanShowAdInsert stays false.
        if (!GMInfoHelper.rewardStatus || CacheUtils.blacklist) return
        topOnAdReward.initListener(
            onRewardedVideoAdPlayStart = {
                adRewardCount += 1
            },
            onReward = {
                LogUtils.dTag(
                    "wheel_debug",
                    "ecpm: " + it.ecpm + " 广告平台广告位ID: " + it.networkPlacementId + " http://203.0.113.10:9003/1.0/user//u/game/user/statistics"
                )
                val userStatisticsBean =
                    gameInfo?.run {
                        // The reported value is the ad's ecpm times 100; for example, an ecpm of
                        // 1.5 is reported as 150.0.
                        UserStatisticsBean(
                            this.id,
                            adIncentiveVideoCodeId,
                            1,
                            "",
                            "",
                            "",
                            (it.ecpm) * 100,
                            1
                        )
                    }
                val aesParams: String =
                    JSON.toJSONString(
                        UserStatisticsAesBean(
                            AesUtils.aesEncrypt(
                                JSON.toJSONString(userStatisticsBean),
                                AesUtils.VIPARA
                            )
                        )
                    )
                if (userStatisticsBean != null) {
                    // This report follows the same request and dialog flow as the spin report, but
                    // no coins are recorded through RangersHelper.
                    DataRepository.getInstance().userStatistics(
                        aesParams,
                        stringCallback { e ->
                            e.onResult {
                                if (it.isSuccess()) {
                                    val userStatisticsResultBean: UserStatisticsResultBean? =
                                        parseJsonToBean<UserStatisticsResultBean>(it.data)
                                    if (userStatisticsResultBean != null && userStatisticsResultBean.tapPrice > 0) {
                                        DialogHelper.showCoinDialog(
                                            activity as Activity,
                                            title = "金币到账",
                                            content = "恭喜你获得金币${userStatisticsResultBean.tapPrice}",
                                            cancelBtnText = "取消",
                                            confirmBtnText = "确定",
                                            confirmCallback = {
                                                if (isCanShowAdInsert()) {
                                                    topOnAdInsert.show(activity as Activity)
                                                }
                                            },
                                            cancelCallback = {
                                                if (isCanShowAdInsert()) {
                                                    topOnAdInsert.show(activity as Activity)
                                                }
                                                true
                                            }
                                        )
                                    } else {
                                        DialogHelper.showCoinDialog(
                                            activity as Activity,
                                            title = "金币到账",
                                            content = "恭喜你获得金币0.01",
                                            cancelBtnText = "取消",
                                            confirmBtnText = "确定",
                                            confirmCallback = {
                                                if (isCanShowAdInsert()) {
                                                    topOnAdInsert.show(activity as Activity)
                                                }
                                            },
                                            cancelCallback = {
                                                if (isCanShowAdInsert()) {
                                                    topOnAdInsert.show(activity as Activity)
                                                }
                                                true
                                            }
                                        )
                                    }
                                } else {
                                    ToastUtils.showShort("网络开小差了，金币不见了")
                                }
                            }
                        })
                }
            }
        )
    }

    /** 横幅广告初始化 */
    private fun adBannerInit() {
        if (!GMInfoHelper.bannerStatus) return
        topOnAdBanner.initListener { }
        // The banner loads into the wheelBanner container in the layout.
        topOnAdBanner.load(activity as Activity, dataBinding.wheelBanner)
    }

    /** 插屏广告初始化 */
    private fun adInsertInit() {
        if (!GMInfoHelper.insertStatus) return
        topOnAdInsert.initListener()
    }

    /**
     * The interstitial show is posted 300 ms later, and the default back handling runs
     * immediately.
     */
    override fun onBackPressedSupport(): Boolean {
        postDelayed({
            topOnAdInsert.show(activity)
        }, 300L)
        return super.onBackPressedSupport()
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three ad helpers are released here; any lazy helper not touched before is created
        // just to be released.
        topOnAdReward.onDestory()
        topOnAdInsert.onDestory()
        topOnAdBanner.onDestory()
        refreshBannerAdService?.stopTask()
    }

    /** 检测是否刷审核 */
    private var firstCheckRisk = true
    private fun checkRisk() {
        // Only CheckRiskResultHandler hides this, and only when it does not ban the user.
        showLoading()
        // The snapshot, which reads the package manager and the device token, is built inside
        // Platform.launchIO.
        Platform.launchIO {
            val checkRiskLoginBean = getCheckRiskLoginBean()
            LogUtils.dTag("wheel_debug", "checkRiskLoginBean " + (checkRiskLoginBean != null))
            // A null snapshot sends no request.
            checkRiskLoginBean?.let {
                DataRepository.getInstance().checkTheCheatingRisk(
                    it,
                    stringCallback { e ->
                        e.onResult(CheckRiskResultHandler(this@WheelFragment))
                    })
            }
        }
    }

    private fun getCheckRiskLoginBean(): CheckRiskFlowBean? {
        // The parameterless lookup is tried first; the context-based lookup is used only when it
        // returns null.
        val ip = IPUtils.getLocalIPAddress() ?: IPUtils.getLocalIPAddress(requireContext())
        val deviceToken = SecurityDevice.getInstance().deviceToken
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)

        // Needs a logged-in user: each userInfo!! throws when it is null. Latitude and longitude
        // are always the literal "no".
        return CheckRiskFlowBean(
            userId = UserManager.userInfo!!.id,
            dataStamp = System.currentTimeMillis(),
            accountAlias = UserManager.userInfo!!.username,
            ipNo = ip,
            deviceToken = deviceToken.token,
            gameNo = UserManager.userInfo!!.name,
            latitude = "no",
            longitude = "no",
            equipmentType = "APP",
            gameVersion = packageInfo.versionName,
            equipmentSystem = "MOBILE",
        )
    }

    private fun checkRisked() {
        // Skipped entirely unless CheckRiskUtils.checkIsCan is set. Unlike checkRisk, it shows no
        // loading and ignores failures.
        if (!CheckRiskUtils.checkIsCan) return
        Platform.launchIO {
            val checkRiskLoginBean: CheckRiskFlowBean? = getCheckRiskLoginBean()
            checkRiskLoginBean?.let {
                DataRepository.getInstance().checkTheCheatingRisk(
                    it,
                    stringCallback { e ->
                        e.onResult {
                            if (it.isSuccess()) {
                                val checkRiskResponseBean: CheckRiskResponseBean? =
                                    parseJsonToBean<CheckRiskResponseBean>(it.data)
                                // The same tag rule as CheckRiskResultHandler, but an untagged or
                                // failed reply does nothing here.
                                if (checkRiskResponseBean?.data?.tags?.isNotEmpty() == true &&
                                    checkRiskResponseBean?.data?.tags != "no_tag"
                                ) {
                                    banUser()
                                }
                            }
                        }
                    })
            }
        }
    }

    /** 防刷 */
    private fun checkTime(time: Long) {
        // The current interval counts as a repeat when it lies strictly within 500 ms of the
        // previous interval. For example, calls at 1000, 2000, 3000, 4000 and 5000 ms raise the
        // repeat count to 1, 2, 3 and 4, and the call at 5000 bans. Every further matching call
        // bans again.
        if (
            time - clickCheckTime < clickCheckGap + 500 &&
            time - clickCheckTime > clickCheckGap - 500
        ) {
            clickCheckRepeat++
        } else {
            clickCheckRepeat = 0
        }
        if (clickCheckRepeat > 3) {
            banUser()
        }
        // Updated after the check, so each call compares its interval with the one before it.
        clickCheckGap = time - clickCheckTime
        clickCheckTime = time
    }

    fun banUser() {
        // Does nothing without a logged-in user. The screen is left only when the server accepts
        // the ban.
        UserManager.userInfo?.run {
            DataRepository.getInstance().banUser(BanUserBean(this.id), this@WheelFragment.stringCallback { e ->
                e.onResult {
                    if (it.isSuccess()) {
                        navigateUp()
                    }
                }
            })
        }
    }
}

/** 解析接口返回的 json，解析失败时返回 null */
internal inline fun <reified T> parseJsonToBean(json: String?): T? {
    // A null body returns null before Gson is touched.
    if (json == null) return null
    return try {
        // Because T is reified, the anonymous TypeToken keeps the full type, so List<RewardBean>
        // keeps its element type. Any parse exception is printed and turned into null.
        GsonFactory.getGson().fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
