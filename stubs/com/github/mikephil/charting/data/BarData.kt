// Stand-in for the chart library's bar data: it keeps what it is given.
package com.github.mikephil.charting.data

class BarEntry(val x: Float, val y: Float)

class BarDataSet(val entries: List<BarEntry>, val label: String) {
    var color = 0
    var valueTextSize = 17f
    var gradientColors = intArrayOf()

    fun setGradientColor(startColor: Int, endColor: Int) { gradientColors = intArrayOf(startColor, endColor) }
}

class BarData(val dataSet: BarDataSet) {
    var barWidth = 0.85f
}
