/*
 * Drives a two-option song quiz, one page per item. Each row splits the item's options string and
 * shows the first two options. Tapping the disc plays the item's sourceUrl through
 * AudioPlayerUtil. Tapping an option marks it right or wrong. Per-item state lives on the
 * VideoBean objects: isAnswer records which option was picked and isPlay whether playback was
 * started, so a recycled row is redrawn from that state. The answer counters are read from
 * preferences and are never written here. A registered AnswerListener is told about each pick. All
 * rows share one lastClickTime for debouncing.
 */
package com.solvotor.shortvideo.greathit.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.xm.ark.base.utils.toast.ToastUtils
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.xmiles.tool.utils.PreferenceUtils

import unnamed.AudioPlayerUtil

class SongGuessingPageAdapter : RecyclerView.Adapter<SongGuessingPageAdapter.viewHolder>() {
    /**
     * This backing list grows only through addItems, and callers reach it through getVideoList and
     * getItem.
     */
    private var videoList = ArrayList<VideoBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            viewHolder {
        //创建并返回 ViewHolder
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.song_guessing_page_item, parent, false
        )
        return viewHolder(view)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        //绑定 ViewHolder
        val optionsStr = videoList[position].options
        // Options may be separated by commas or semicolons, so "A,B;C" gives [A, B, C]. Only the
        // first two are shown, and with fewer than two the option texts are not set.
        val optionList = optionsStr.split(",", ";")
        if (optionList.size >= 2) {
            holder.firstAnswerView.text = optionList[0]
            holder.secondAnswerView.text = optionList[1]
        }
        // Each bind resets the disc to the paused image, so a recycled view does not keep another
        // row's playing image.
        holder.cdImage.setImageResource(R.mipmap.img_cd_pause)
        holder.rightNumView.text = "猜对数:" + PreferenceUtils.getInt("key_greathit_answer_right_num", 0)
        // The question number shown is the stored answer count plus one, so 4 answered gives 5.
        holder.questionNumView.text = (PreferenceUtils.getInt("key_greathit_answer_num", 0) + 1).toString()
        // The pick recorded in isAnswer is restored here: 1 highlights the first option, 2 the
        // second, and any other value, including the untouched 0, gives both options the normal
        // look. The picked option's shown text is compared with answer to choose the right or
        // wrong background.
        when (videoList[position].isAnswer) {
            1 -> {
                holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
                if (holder.firstAnswerView.text == videoList[position].answer) {
                    holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                    holder.firstCorrectIcon.visibility = View.VISIBLE
                } else {
                    holder.firstCorrectIcon.visibility = View.GONE
                    holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                }

                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            }
            2 -> {
                holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
                if (holder.secondAnswerView.text == videoList[position].answer) {
                    holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                    holder.secondCorrectIcon.visibility = View.VISIBLE
                } else {
                    holder.secondCorrectIcon.visibility = View.GONE
                    holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                }
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            }
            else -> {
                holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
                holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))
                holder.firstCorrectIcon.visibility = View.GONE
                holder.secondCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            }
        }

        // Tapping toggles playback based on isPlay. Starting switches to the playing image and
        // passes a completion callback that restores the paused image and releases the player.
        // Tapping while playing stops playback instead.
        holder.cdImage.setOnClickListener {
            if (!videoList[position].isPlay) {
                holder.cdImage.setImageResource(R.mipmap.img_cd_play)
                videoList[position].isPlay = true
                AudioPlayerUtil.play(
                    videoList[position].sourceUrl,
                    {
                        //播放结束后恢复暂停状态
                        holder.cdImage.setImageResource(R.mipmap.img_cd_pause)
                        videoList[position].isPlay = false
                        AudioPlayerUtil.release()
                    }, true
                )
            } else {
                AudioPlayerUtil.stop()
                holder.cdImage.setImageResource(R.mipmap.img_cd_pause)
                videoList[position].isPlay = false
            }
        }

        holder.firstAnswerView.setOnClickListener {
            // Taps within 1000 ms of the last accepted answer tap on any row are ignored, because
            // lastClickTime is shared. An accepted tap at t=5000 blocks further taps until t=6000.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            // Only an unanswered item (isAnswer 0) can be answered, and once set the choice is
            // final.
            if (videoList[position].isAnswer != 0) {
                return@setOnClickListener
            }
            // The timestamp is recorded only after both checks pass, so rejected taps do not
            // extend the window.
            lastClickTime = System.currentTimeMillis()
            // At 100 or more stored answers a toast is shown, but the pick is still recorded and
            // drawn; only the listener calls below are skipped.
            if (PreferenceUtils.getInt("key_greathit_answer_num", 0) >= 100) {
                ToastUtils.showSingleToast(holder.itemView.context, "题目已答完")
            }

            videoList[position].isAnswer = 1
            holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
            if (holder.firstAnswerView.text == videoList[position].answer) {
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.firstCorrectIcon.visibility = View.VISIBLE
                if (PreferenceUtils.getInt("key_greathit_answer_num", 0) < 100) {
                    // The listener receives the bound position; the adapter does not change the
                    // counters itself.
                    listener?.onAnswerCorrect(position)
                }
            } else {
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                if (PreferenceUtils.getInt("key_greathit_answer_num", 0) < 100) {
                    listener?.onAnswerWrong(position)
                }
            }
            holder.secondCorrectIcon.visibility = View.GONE
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)

        }
        // This handler mirrors the first option's handler, with isAnswer set to 2 and the two
        // views swapped.
        holder.secondAnswerView.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            if (videoList[position].isAnswer != 0) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            if (PreferenceUtils.getInt("key_greathit_answer_num", 0) >= 100) {
                ToastUtils.showSingleToast(holder.itemView.context, "题目已答完")
            }

            videoList[position].isAnswer = 2
            holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
            if (holder.secondAnswerView.text == videoList[position].answer) {
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.secondCorrectIcon.visibility = View.VISIBLE
                if (PreferenceUtils.getInt("key_greathit_answer_num", 0) < 100) {
                    listener?.onAnswerCorrect(position)
                }
            } else {
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                if (PreferenceUtils.getInt("key_greathit_answer_num", 0) < 100) {
                    listener?.onAnswerWrong(position)
                }
            }
            holder.firstCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)

        }
    }

    /**
     * The listener is optional: with none set, answers are still drawn but no one is notified.
     */
    private var listener: AnswerListener? = null

    /**
     * Holds the time of the last accepted answer tap in milliseconds; its starting value of 0 lets
     * the first tap through.
     */
    private var lastClickTime: Long = 0L


    fun setListener(listener: AnswerListener) {
        this.listener = listener
    }

    fun getVideoList(): List<VideoBean> {
        return videoList
    }

    /**
     * Appends the new items and announces only the new range, so 10 items plus 5 notifies
     * positions 10 to 14.
     */
    fun addItems(list: List<VideoBean>) {
        val size = videoList.size
        videoList.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    /**
     * Both callbacks receive the adapter position of the answered item. Each item triggers at most
     * one of them, and neither fires once the stored count reaches 100.
     */
    interface AnswerListener {
        fun onAnswerCorrect(position: Int)
        fun onAnswerWrong(position: Int)
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstAnswerView: TextView = itemView.findViewById(R.id.tv_answer_first)
        val secondAnswerView: TextView = itemView.findViewById(R.id.tv_answer_second)
        val questionNumView: TextView = itemView.findViewById(R.id.tv_question_num)
        val rightNumView: TextView = itemView.findViewById(R.id.tv_right_num)
        val firstCorrectIcon: ImageView = itemView.findViewById(R.id.iv_correct_first)
        val secondCorrectIcon: ImageView = itemView.findViewById(R.id.iv_correct_second)
        val cdImage: ImageView = itemView.findViewById(R.id.iv_cd_img)
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException from the ArrayList access.
     */
    fun getItem(position: Int): VideoBean {
        return videoList[position]
    }

}
