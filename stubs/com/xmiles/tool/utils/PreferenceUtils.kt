// Stand-in for the tool library's preference store (not served by any registry).
package com.xmiles.tool.utils

import android.content.Context

import com.blankj.utilcode.util.Utils

object PreferenceUtils {

    private val prefs get() = Utils.getApp().getSharedPreferences("tool_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
