/*
 * Steps through a list of songs passed in the launching intent, showing one title and its
 * scrolling text at a time, playing its audio and letting the user mark it as learned.
 * createBinding reads the list and the start index from the intent, and initView renders
 * videos[position] and its learned state. isPlaying tracks playback and is mirrored by the play
 * button image. AudioPlayerUtil is stopped and released on pause, on moving to the next song and
 * on destroy. Learned status is kept per song id in preferences, next to a running count of
 * learned songs.
 */
package com.solvotor.shortvideo.greathit.activity

import android.media.MediaPlayer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.base.utils.toast.ToastUtils
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.solvotor.shortvideo.greathit.databinding.ActivityPractiseBinding
import com.xmiles.tool.base.activity.AbstractActivity
import com.xmiles.tool.utils.PreferenceUtils

import unnamed.AudioPlayerUtil

class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {

    /**
     * Must be non-empty, with position inside its range, because initView and the click handlers
     * index it directly.
     */
    private var videos: ArrayList<VideoBean> = ArrayList()

    /**
     * Changed only by the next button, which never moves it past videos.size - 1.
     */
    private var position = 0

    private var isPlaying = false

    override fun initData() {
        setClickListeners()
    }

    override fun initView() {
        binding.tvSongValue.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvTitle.text = videos[position].title
        binding.tvSongValue.text = videos[position].songValue

        // The key is the prefix plus the song id, so id 12 reads key_is_learn_song12, and both the
        // label and its background follow that flag.
        if (PreferenceUtils.getBoolean("key_is_learn_song" + videos[position].id, false)) {
            binding.tvLearned.text = "已完成"
            binding.tvLearned.setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        }else{
            binding.tvLearned.text = "已学会"
            binding.tvLearned.setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }

    }

    override fun createBinding(inflater: LayoutInflater): ActivityPractiseBinding {
        if (intent != null) {
            videos = intent.getSerializableExtra("bean")  as ArrayList<VideoBean>
            // Falls back to the first song when no position extra is given.
            position = intent.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(inflater)
    }

    fun setClickListeners() {
        binding.ivPlay.setOnClickListener {
            if (isPlaying) {
                isPlaying = false
                binding.ivPlay.setImageResource(R.mipmap.img_cd_pause)
                AudioPlayerUtil.stop()
                AudioPlayerUtil.release()
            } else {
                isPlaying = true
                binding.ivPlay.setImageResource(R.mipmap.img_cd_play)
                // The completion callback resets the icon and the flag when the track ends on its
                // own, so the next tap starts playback again.
                AudioPlayerUtil.play(videos[position].sourceUrl, { _: MediaPlayer ->
                    binding.ivPlay.setImageResource(R.mipmap.img_cd_pause)
                    isPlaying = false
                    AudioPlayerUtil.release()
                }, true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnNext.setOnClickListener {

            // With 5 songs the positions run from 0 to 4, and at position 4 the toast is shown
            // instead of moving on.
            if (position < videos.size - 1) {
                // Stops the old track so it does not keep playing under the next song's view;
                // initView then redraws the title, text and learned state.
                AudioPlayerUtil.stop()
                AudioPlayerUtil.release()
                isPlaying = false
                position++
                binding.ivPlay.setImageResource(R.mipmap.img_cd_pause)
                initView()
            }else{
                ToastUtils.showSingleToast(this,"当前已是最大练习题数")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.tvLearned.setOnClickListener {

            if (PreferenceUtils.getBoolean("key_is_learn_song" + videos[position].id, false)) {
                ToastUtils.showSingleToast(this, "您已学会该歌曲")

            }else{

                // The count grows once per song id, since the check above stops a song that is
                // already learned from being counted again.
                PreferenceUtils.putInt("key_greathit_practise_answer_num",PreferenceUtils.getInt("key_greathit_practise_answer_num",0)+ 1)
                PreferenceUtils.putBoolean("key_is_learn_song" + videos[position].id, true)
                finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any audio still playing when the screen closes.
        AudioPlayerUtil.stop()
        AudioPlayerUtil.release()
    }
}
