/*
 * Shows the about screen with the app version, back, agreement and privacy links, and a hidden
 * device-info panel that repeated taps on the app name reveal. onCreate sets the layout and calls
 * showVersion, which fills the version text and then registers every click listener, so the
 * listeners only exist once the layout is in place. Views are looked up through a per-activity
 * cache keyed by id. Each click handler ends by reporting the click to the Sensors Data tracker.
 */
package com.solvotor.shortvideo.greathit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.support.functions.FunctionEntrance
import com.solvotor.shortvideo.greathit.R
import com.xmiles.tool.utils.ClipboardHelper

import unnamed.ActivityChannelUtil
import unnamed.DataUtil
import unnamed.DeviceUtils

class AboutActivity : Activity() {
    /**
     * Counts down by one on each app-name tap, and the panel opens on the tap made after it
     * reaches 0, so starting from 8 the ninth tap reveals it.
     */
    private var remainingTaps = 8

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        showVersion()
    }

    fun setClickListeners() {

        (getCachedView(R.id.about_back) as ImageView).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        (getCachedView(R.id.about_proto) as LinearLayout).setOnClickListener {
            FunctionEntrance.launchAgreementPage(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        (getCachedView(R.id.about_privacy) as LinearLayout).setOnClickListener {
            FunctionEntrance.launchPolicyPage(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 多次点击应用名后展示设备信息
        (getCachedView(R.id.about_app_name) as TextView).setOnClickListener {
            // Once the count is used up, each further tap shows the panel again and rebuilds its
            // text from the channel, app name, activity channel, device id and ad SDK version.
            if (remainingTaps == 0) {
                (getCachedView(R.id.app_info) as TextView).visibility = View.VISIBLE
                val openPageService =
                    ModuleService.getService(IModuleSceneAdService::class.java) as IModuleSceneAdService
                (getCachedView(R.id.app_info) as TextView).text = String.format(
                    "渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                    DataUtil.getChannelName(this),
                    DataUtil.getAppName(this),
                    ActivityChannelUtil.getActivityName(),
                    DeviceUtils.getDeviceId(this),
                    openPageService.getSDKVersionName()
                )
            } else {
                remainingTaps--
                if (remainingTaps <= 3) {
                    // Shows how many taps are still needed: after the fifth tap the count is 3,
                    // and taps six to nine are still required, hence the +1.
                    ToastUtils.showShort(String.format(
                        "还有%s展示设备信息",
                        remainingTaps + 1
                    ))
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        (getCachedView(R.id.app_info) as TextView).setOnClickListener {
            // Tapping the revealed panel copies its text to the clipboard.
            copyToClipboard(getCachedView(R.id.app_info) as TextView?)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun copyToClipboard(textView: TextView?) {
        // Null or empty text copies nothing and shows no toast.
        if (textView != null && !TextUtils.isEmpty(textView.text)) {
            ClipboardHelper.copyText(this,
                textView.text.toString()
            )

            ToastUtils.showShort("复制成功")
        }
    }

    fun showVersion() {
        (getCachedView(R.id.about_app_version) as TextView).setText(
            String.format(
                "Version %s",
                AppUtils.getAppVersionName()
            )
        )
        // Listeners are wired here, after the version text is set, so they depend on showVersion
        // being called after setContentView.
        setClickListeners()
    }

    /**
     * Holds only views that were found; an id whose lookup returns null is searched again on every
     * call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            view?.let {
                viewCache[id] = it
            }
        }
        return view
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Passes the new intent to the Sensors push tracker after the framework has handled it.
        PushAutoTrackHelper.onNewIntent(this, intent)
    }
}
