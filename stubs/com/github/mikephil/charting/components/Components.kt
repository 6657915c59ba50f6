// Stand-in for the chart library's components: they keep what they are given.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled = true
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    var granularity = 1f
    var axisMinimum = 0f
    var valueFormatter: ValueFormatter? = null
    private var drawGridLines = true
    var labelCount = 6

    fun setDrawGridLines(enabled: Boolean) { drawGridLines = enabled }

    /**
     * Ignores force and stores any count, unlike the chart library, which clamps the count to
     * 2..25 and records force.
     */
    fun setLabelCount(count: Int, force: Boolean = false) { labelCount = count }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    enum class YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    var labelPosition = YAxisLabelPosition.OUTSIDE_CHART
    var spaceTop = 10f
    var spaceBottom = 10f

    fun setPosition(position: YAxisLabelPosition) { labelPosition = position }
}
