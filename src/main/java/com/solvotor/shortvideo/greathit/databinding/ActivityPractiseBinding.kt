/*
 * Binds the practice screen: inflate() builds the layout with no parent, and the constructor looks
 * up the title, song text, learned label, play image and two buttons once by id.
 */
package com.solvotor.shortvideo.greathit.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.solvotor.shortvideo.greathit.R

class ActivityPractiseBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val tvSongValue: TextView = rootView.findViewById(R.id.tv_song_value)
    val tvLearned: TextView = rootView.findViewById(R.id.tv_learned)
    val ivPlay: ImageView = rootView.findViewById(R.id.iv_play)
    val btnNext: Button = rootView.findViewById(R.id.btn_next)
    val btnBack: Button = rootView.findViewById(R.id.btn_back)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityPractiseBinding(inflater.inflate(R.layout.activity_practise, null, false))
    }
}
