package com.quavafen.stepaward.module.weightmanage

import android.content.Context

import com.blankj.utilcode.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Weights recorded per day, kept in the app's SharedPreferences with the date (yyyy-MM-dd) as key.
 */
object WeightStatistics {

    private val prefs get() = Utils.getApp().getSharedPreferences("weight_statistics", Context.MODE_PRIVATE)

    /** Records a weight for the day, today by default; a second record on that day replaces the first. */
    fun recordWeight(weight: Float, date: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())) {
        prefs.edit().putFloat(date, weight).apply()
    }

    /** The last [count] days recorded, oldest first. */
    fun loadWeightDays(count: Int = 7): List<WeightDay> =
        prefs.all.map { WeightDay(it.key, it.value as Float) }.sortedBy { it.date }.takeLast(count)

    private fun weights() = loadWeightDays(Int.MAX_VALUE).map { it.weight.roundToInt() }

    fun getCurrentWeight(): Int = weights().lastOrNull() ?: 0

    fun getMinWeight(): Int = weights().minOrNull() ?: 0

    fun getMaxWeight(): Int = weights().maxOrNull() ?: 0

    /** The latest weight less the one before it. */
    fun getWeightChange(): Int = weights().takeLast(2).let { if (it.size < 2) 0 else it[1] - it[0] }
}
