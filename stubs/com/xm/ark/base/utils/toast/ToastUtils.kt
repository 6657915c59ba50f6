// Stand-in for the ad SDK's toast helper.
package com.xm.ark.base.utils.toast

import android.content.Context
import android.widget.Toast

object ToastUtils {

    fun showSingleToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
