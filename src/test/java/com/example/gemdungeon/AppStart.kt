/*
 * Runs the app from launch under Robolectric against the local GameServer. The loop covers 40
 * steps of 500 ms, 20 s of main-looper time. Each step advances the clock and follows one pending
 * activity start. It then saves a PNG when the screen signature changes. The signature joins the
 * activity class, the identity of the showing dialog, and a count of visible views.
 */
package com.example.gemdungeon

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/**
 * 启动命令（见 README，不在测试中运行）：以宿主身份启动应用。Robolectric 创建 Application，从启动入口打开
 * LaunchActivity，推进主线程走完启动流程，被请求打开的页面由宿主打开；每到一个新画面存一张 PNG 到 target/screens/。
 * 宿主不代替用户点按。
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * The folder is wiped when the test instance is created, so each run numbers its shots from
     * 01.
     */
    private val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        TestSupport.startGameServer()
        var activity: Activity = Robolectric.buildActivity(
            com.example.gemdungeon.ui.activity.LaunchActivity::class.java, TestSupport.launcherIntent()
        ).setup().get()
        var last = ""
        // 启动流程约十秒（防沉迷提示、广告、跳转），再多走一会儿等待请求
        repeat(40) {
            TestSupport.advance(500)
            // One start request is taken per step, and the newly built activity becomes the one
            // drawn from then on.
            shadowOf(activity).nextStartedActivity?.let { intent ->
                val next = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(next, intent).setup().get()
            }
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            // A dialog opening or closing, or views appearing or hiding, changes this string and
            // triggers exactly one shot.
            val screen = "${activity.javaClass.simpleName}|${dialog?.hashCode()}|${visibleViews(activity.window.decorView)}"
            if (screen != last) {
                last = screen
                save(activity, dialog?.window?.decorView)
            }
        }
    }

    /** 画面的特征：可见的子视图数 */
    private fun visibleViews(view: View): Int =
        if (view !is android.view.ViewGroup) 1
        else (0 until view.childCount).map { view.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.sumOf { visibleViews(it) } + 1

    private fun save(activity: Activity, dialogView: View?) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialogView?.let {
            // A dialog window never laid out has width 0, so it is measured to at most 90% of the
            // screen width and laid out at the origin before drawing.
            if (it.width == 0) {
                it.measure(View.MeasureSpec.makeMeasureSpec(root.width * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.AT_MOST))
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)
            }
            // The whole screen is dimmed with translucent black, then the dialog is drawn centred
            // over it.
            canvas.drawARGB(0x99, 0, 0, 0)
            canvas.save()
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        // Files are named in capture order, such as 01-LaunchActivity.png.
        val file = File(dir, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
    }
}
