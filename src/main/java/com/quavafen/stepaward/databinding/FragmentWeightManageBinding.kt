/*
 * Binds the weight-management layout: inflate() builds the view tree, and the constructor looks
 * each view up once by id, so callers read fields instead of searching the tree on every use.
 */
package com.quavafen.stepaward.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.github.mikephil.charting.charts.BarChart
import com.quavafen.stepaward.R

class FragmentWeightManageBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val tvDiff: TextView = rootView.findViewById(R.id.tv_diff)
    val tvMax: TextView = rootView.findViewById(R.id.tv_max)
    val tvMin: TextView = rootView.findViewById(R.id.tv_min)
    val tvChange: TextView = rootView.findViewById(R.id.tv_change)
    val ivWeightIcon: ImageView = rootView.findViewById(R.id.iv_weight_icon)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
    val barChart: BarChart = rootView.findViewById(R.id.bar_chart)
    val btnHistory: Button = rootView.findViewById(R.id.btn_history)
    val btnRecord: Button = rootView.findViewById(R.id.btn_record)

    /**
     * Gives the root that every field above was looked up in.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With no parent given, the inflater ignores the root element's layout_ attributes, and
         * the caller must attach the root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentWeightManageBinding(inflater.inflate(R.layout.fragment_weight_manage, null, false))
    }
}
