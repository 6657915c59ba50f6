// Stand-in for the ad SDK's page entrances: it starts an intent naming the page; the pages are not rebuilt.
package com.xm.ark.support.functions

import android.app.Activity
import android.content.Intent

object FunctionEntrance {

    fun launchAgreementPage(activity: Activity) = activity.startActivity(Intent("com.xm.ark.AGREEMENT"))

    fun launchPolicyPage(activity: Activity) = activity.startActivity(Intent("com.xm.ark.POLICY"))
}
