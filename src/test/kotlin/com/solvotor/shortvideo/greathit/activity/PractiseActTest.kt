/*
 * Drives PractiseAct with a two-song list and a start position passed as extras, checking the
 * learned label, the play image against the shadow MediaPlayer, and next and back. One test enters
 * through MainActivity's practice list to check the Intent it builds and that the row updates on
 * resume.
 */
package com.solvotor.shortvideo.greathit.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.solvotor.shortvideo.greathit.MainActivity
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.xmiles.tool.utils.PreferenceUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PractiseActTest {
    private var player: ShadowMediaPlayer? = null

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Each new MediaPlayer replaces the captured shadow, so player refers to the one created
        // last.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
    }

    private fun start(position: Int = 0): ActivityController<PractiseAct> {
        val songs = arrayListOf(VideoBean(1, "甲", "词一", "u1", "甲,乙", "甲"), VideoBean(2, "乙", "词二", "u2", "甲,乙", "乙"))
        val intent = Intent(RuntimeEnvironment.getApplication(), PractiseAct::class.java)
        // An ArrayList is Serializable, so the list travels as the bean extra; setup() runs create
        // through resume.
        return Robolectric.buildActivity(PractiseAct::class.java, intent.putExtra("bean", songs).putExtra("position", position)).setup()
    }

    private fun PractiseAct.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun PractiseAct.click(id: Int) = findViewById<View>(id).performClick()

    private fun resOf(view: View) =
        shadowOf(if (view is ImageView) view.drawable else view.background).createdFromResId

    @Test
    fun learnedFromPractiseListMarksSongDone() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Binds the practice rows, which lay out through the looper.
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.get().findViewById<RecyclerView>(R.id.rv_practise)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_go_next).performClick()
        // The Intent that MainActivity started builds PractiseAct for the first song.
        val practise = Robolectric.buildActivity(PractiseAct::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        assertEquals("茉莉花", practise.text(R.id.tv_title))
        assertEquals("已学会", practise.text(R.id.tv_learned))
        assertEquals(R.drawable.shape_b284fc_crn28, resOf(practise.findViewById(R.id.tv_learned)))
        practise.click(R.id.tv_learned)
        assertTrue(practise.isFinishing)
        // Marking the song learned is expected to bump this counter once and finish the screen.
        assertEquals(1, PreferenceUtils.getInt("key_greathit_practise_answer_num", 0))
        // Pausing and resuming MainActivity runs its onResume refresh, so the row rebinds in its
        // learned state.
        main.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("已完成", row.findViewById<TextView>(R.id.tv_go_next).text)
        assertEquals(R.drawable.shape_e7d8ff_crn18, resOf(row.findViewById(R.id.tv_go_next)))
    }

    @Test
    fun learnedSongShowsDoneAndRefusesSecondMark() {
        // The learned flag is expected to be keyed by song id, here 2 for the song at position 1.
        PreferenceUtils.putBoolean("key_is_learn_song2", true)
        val activity = start(1).get()
        assertEquals("已完成", activity.text(R.id.tv_learned))
        assertEquals(R.drawable.shape_e7d8ff_crn28, resOf(activity.findViewById(R.id.tv_learned)))
        activity.click(R.id.tv_learned)
        assertEquals("您已学会该歌曲", ShadowToast.getTextOfLatestToast())
        // A second mark is refused with a toast, and the counter stays 0.
        assertEquals(0, PreferenceUtils.getInt("key_greathit_practise_answer_num", 0))
    }

    @Test
    fun playPausesResetsAtEndAndReleasesOnClose() {
        val controller = start()
        val play = controller.get().findViewById<ImageView>(R.id.iv_play)
        play.performClick()
        assertEquals(R.mipmap.img_cd_play, resOf(play))
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        play.performClick()
        assertEquals(R.mipmap.img_cd_pause, resOf(play))
        // Pausing is expected to release the player rather than pause it, hence END.
        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
        play.performClick()
        // After a fresh start, 1.5 s passes the 1000 ms length, so completion resets the image to
        // pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(R.mipmap.img_cd_pause, resOf(play))
        play.performClick()
        // The last tap starts playback again; closing the activity must then release the player.
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
    }

    @Test
    fun nextMovesOnUntilLastSongAndBackCloses() {
        val activity = start().get()
        activity.click(R.id.iv_play)
        // Next is expected to release the playing player and show the second song.
        activity.click(R.id.btn_next)
        assertEquals("乙", activity.text(R.id.tv_title))
        assertEquals("词二", activity.text(R.id.tv_song_value))
        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
        activity.click(R.id.btn_next)
        // On the last song, Next only shows a toast, and the title stays.
        assertEquals("当前已是最大练习题数", ShadowToast.getTextOfLatestToast())
        assertEquals("乙", activity.text(R.id.tv_title))
        activity.click(R.id.btn_back)
        assertTrue(activity.isFinishing)
    }
}
