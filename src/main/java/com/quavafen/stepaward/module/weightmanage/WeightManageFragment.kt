/*
 * Shows a weight summary screen: current, max and min weight, the latest change, a progress bar
 * and a bar chart of daily weights. All numbers come from WeightStatistics. refreshData re-reads
 * them when the view is created, on resume and whenever the fragment becomes visible. A
 * viewCreated flag keeps refreshes from touching the lateinit binding too early. The chart's axis
 * labels read the shared weightDays list, which updateChart reloads so the labels match the bars.
 * Two buttons open the history and record screens.
 */
package com.quavafen.stepaward.module.weightmanage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.databinding.FragmentWeightManageBinding
import com.xmiles.step_xmiles.StringDecryptor

/**
 * 体重管理 Fragment
 */
class WeightManageFragment : BaseFragment() {

    /**
     * setUserVisibleHint can arrive before onViewCreated, and using the lateinit binding then
     * would throw, so refreshData returns early until this is true.
     */
    private var viewCreated = false
    private lateinit var binding: FragmentWeightManageBinding
    /**
     * Shared by updateChart and the x-axis label formatter. The formatter maps a bar index back to
     * its date.
     */
    private var weightDays: List<WeightDay> = ArrayList()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWeightManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true

        // 设置柱状图
        setupChart()

        // 设置数据
        refreshData()

        // 按钮点击事件
        binding.btnHistory.setOnClickListener { openWeightHistory() }
        binding.btnRecord.setOnClickListener { openWeightRecord() }
    }
    
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Handles the case where the fragment becomes visible without being resumed, as in a
        // pager. Calls made before the view exists do nothing.
        if (isVisibleToUser) {
            refreshData()
        }
    }
    
    override fun onBackPressed(): Boolean {
        return false
    }
    
    override fun onResume() {
        super.onResume()
        refreshData()
    }
    
    override fun initData() {
    }
    
    private fun refreshData() {
        if (!viewCreated) return

        // 更新体重显示
        binding.tvTitle.text = "${StringDecryptor.decrypt("")}${WeightStatistics.getCurrentWeight()}${StringDecryptor.decrypt("")}"
        // Shows how far the current weight is above the minimum. For example, current 70 and min
        // 65 give "5".
        binding.tvDiff.text = (WeightStatistics.getCurrentWeight() - WeightStatistics.getMinWeight()).toString()
        binding.tvMax.text = "${StringDecryptor.decrypt("")}${WeightStatistics.getMaxWeight()}"
        binding.tvMin.text = "${StringDecryptor.decrypt("")}${WeightStatistics.getMinWeight()}"

        // 更新体重变化
        val change = WeightStatistics.getWeightChange()
        // A change of zero or less shows the green icon, and a gain shows red. The text shows only
        // the absolute value, so a change of -2 reads " 2" and only the icon gives its sign.
        if (change <= 0) {
            binding.ivWeightIcon.setImageResource(R.drawable.ic_weight_green)
        } else {
            binding.ivWeightIcon.setImageResource(R.drawable.ic_weight_row_red)
        }
        binding.tvChange.text = " ${Math.abs(change)}"

        // 更新进度条
        updateProgress()

        // 更新图表
        updateChart()
    }
    
    private fun setupChart() {
        // Loads the days before the formatter is attached so labels have data. updateChart then
        // reloads them anyway.
        weightDays = WeightStatistics.loadWeightDays()
        
        val chart = binding.barChart
        
        // 基础配置
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.description.isEnabled = false
        // The library draws value labels on the bars only while fewer than 60 entries are visible.
        chart.setMaxVisibleValueCount(60)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        
        // 图例
        val legend = chart.legend
        legend.isEnabled = false
        
        // X轴配置
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // A granularity of 1 keeps axis labels on whole numbers, which are the list indices used
        // as bar x positions.
        xAxis.granularity = 1f
        xAxis.setLabelCount(7)
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // If an x value has no matching day, its label is left empty instead of reading
                // past the end of the list.
                return if (index < weightDays.size) {
                    weightDays[index].date
                } else {
                    ""
                }
            }
        }
        
        // Y轴配置
        val yAxisLeft = chart.axisLeft
        yAxisLeft.setLabelCount(8, false)
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yAxisLeft.spaceTop = 15f
        yAxisLeft.axisMinimum = 0f
        yAxisLeft.spaceBottom = 15f
        
        val yAxisRight = chart.axisRight
        yAxisRight.isEnabled = false
        
        // 填充图表数据
        updateChart()
    }
    
    private fun updateChart() {
        // 重新从数据层获取最新数据
        weightDays = WeightStatistics.loadWeightDays()
        
        val chart = binding.barChart
        // Each bar's x is its position in the list, 0 to n-1, which is the same index the
        // formatter uses.
        val entries = weightDays.mapIndexed { index, day ->
            BarEntry(index.toFloat(), day.weight)
        }
        
        val dataSet = BarDataSet(entries, "")
        dataSet.color = Color.parseColor(StringDecryptor.decrypt(""))
        dataSet.valueTextSize = 12f

        // 设置渐变色
        val startColor = Color.parseColor(StringDecryptor.decrypt(""))
        val endColor = Color.parseColor(StringDecryptor.decrypt(""))
        dataSet.setGradientColor(startColor, endColor)

        val barData = BarData(dataSet)
        // The width is in x units, so each bar fills 30% of the one-unit step between days.
        barData.barWidth = 0.3f

        chart.data = barData
        // This forces a redraw, so the new data set shows at once.
        chart.invalidate()
    }
    
    private fun updateProgress() {
        // The bar's range is the max minus the min, and it fills as the current weight falls below
        // the max. For example, max 80, min 60 and current 70 give max 20 and progress 10, so the
        // bar is half full.
        val max = WeightStatistics.getMaxWeight() - WeightStatistics.getMinWeight()
        val progress = WeightStatistics.getMaxWeight() - WeightStatistics.getCurrentWeight()
        binding.progressBar.max = max
        binding.progressBar.progress = progress
    }

    private fun openWeightHistory() {
        // This is called only from click listeners set in onViewCreated, so the fragment is
        // attached and requireContext has a context to return.
        WeightRecordActivity.launchHistory(requireContext())
    }

    private fun openWeightRecord() {
        WeightRecordActivity.launchRecord(requireContext())
    }
}
