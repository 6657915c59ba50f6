/*
 * Shows a numbered list of practice items held in memory, each with a title and a button whose
 * label and background come from a per-item boolean preference keyed by the item's id. Items
 * arrive only through addItems, which appends them and notifies the inserted range. Tapping a
 * row's button opens PractiseAct with the whole list and that row's index.
 */
package com.solvotor.shortvideo.greathit.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.solvotor.shortvideo.greathit.activity.PractiseAct
import com.xmiles.tool.utils.PreferenceUtils

class PractiseAdapter : RecyclerView.Adapter<PractiseAdapter.viewHolder>() {

    private var videoList = ArrayList<VideoBean>()

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            viewHolder {
        //创建并返回 ViewHolder
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.practise_adapter_item, parent, false
        )
        return viewHolder(view)
    }

    fun addItems(list: List<VideoBean>) {
        val size = videoList.size
        videoList.addAll(list)
        // The inserted range starts at the old size: with 3 items and 2 added, positions 3 and 4
        // are announced.
        notifyItemRangeInserted(size, list.size)
    }

    /**
     * The preference is read on every bind, so a change made elsewhere appears only once this row
     * is rebound.
     */
    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        //绑定 ViewHolder

        if (PreferenceUtils.getBoolean("key_is_learn_song${videoList[position].id}", false)) {
            holder.nextButton.text = "已完成"
            holder.nextButton.setBackgroundResource(R.drawable.shape_e7d8ff_crn18)
        } else {
            holder.nextButton.text = "去完成"
            holder.nextButton.setBackgroundResource(R.drawable.shape_b284fc_crn18)
        }
        holder.nextButton.setOnClickListener {
            holder.itemView.context.startActivity(Intent(holder.itemView.context, PractiseAct::class.java).apply {
                // The extras carry the full list rather than one item, along with the bound index.
                putExtra("bean", videoList)
                putExtra("position",position)
            })

        }

        holder.titleView.text = videoList[position].title
        holder.numView.text = (position + 1).toString()
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nextButton: TextView = itemView.findViewById(R.id.tv_go_next)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val numView:TextView=itemView.findViewById(R.id.tv_num)
    }

}
