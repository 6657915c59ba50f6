/*
 * Checks AboutActivity's links and back button, and the device-info panel revealed by repeated
 * taps on the app name. Toasts are read through their message view, and copies are read through
 * the system clipboard.
 */
package com.solvotor.shortvideo.greathit.activity

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.solvotor.shortvideo.greathit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private lateinit var activity: AboutActivity

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Reads android.R.id.message in the latest toast's view; null when no toast has been shown.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private val clipboard get() = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Test
    fun showsVersionAndOpensPages() {
        assertEquals("Version 1.0.0", activity.findViewById<TextView>(R.id.about_app_version).text)
        click(R.id.about_proto)
        // Each link is expected to start an Intent with its own action.
        assertEquals("com.xm.ark.AGREEMENT", shadowOf(activity).nextStartedActivity.action)
        click(R.id.about_privacy)
        assertEquals("com.xm.ark.POLICY", shadowOf(activity).nextStartedActivity.action)
        click(R.id.about_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ninthTapShowsDeviceInfoThatCopies() {
        val info = activity.findViewById<TextView>(R.id.app_info)
        click(R.id.app_info)
        // A click on the still-hidden panel is expected to copy nothing.
        assertFalse(clipboard.hasPrimaryClip())
        assertEquals(null, toast())
        // The first four taps are silent, the fifth tap toasts 4 left and the eighth 1 left, and
        // the ninth shows the panel.
        repeat(4) { click(R.id.about_app_name) }
        assertEquals(null, toast())
        click(R.id.about_app_name)
        assertEquals("还有4展示设备信息", toast())
        repeat(3) { click(R.id.about_app_name) }
        assertEquals("还有1展示设备信息", toast())
        assertEquals(View.GONE, info.visibility)
        click(R.id.about_app_name)
        assertEquals(View.VISIBLE, info.visibility)
        val text = info.text.toString()
        // The device id part is matched by .*, so any id passes.
        assertTrue(text, text.matches(Regex("渠道：official===猜歌大作战 活动渠道：default 设备:.* sdk版本:stand-in 1.0 ")))
        click(R.id.app_info)
        // Tapping the shown panel puts its exact text on the clipboard and shows a toast.
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", toast())
    }
}
