// Stand-in for the chart library's bar chart: it keeps what it is given and draws nothing.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData

/**
 * Only the layout-inflation constructor exists here, unlike the library's BarChart, which can also
 * be built from a Context alone.
 */
class BarChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var data: BarData? = null
    private var drawBarShadow = true
    private var drawValueAboveBar = true
    private var maxVisibleValueCount = 100
    private var pinchZoom = true
    private var drawGridBackground = true

    fun setDrawBarShadow(enabled: Boolean) { drawBarShadow = enabled }

    fun setDrawValueAboveBar(enabled: Boolean) { drawValueAboveBar = enabled }

    fun setMaxVisibleValueCount(count: Int) { maxVisibleValueCount = count }

    fun setPinchZoom(enabled: Boolean) { pinchZoom = enabled }

    fun setDrawGridBackground(enabled: Boolean) { drawGridBackground = enabled }
}
