/*
 * Exercises the song-guessing MainActivity under Robolectric. Pager pages and practice rows are
 * reached through their view holders after the main looper runs, clicks act as taps, and answer
 * counters are read back through PreferenceUtils.
 */
package com.solvotor.shortvideo.greathit

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.solvotor.shortvideo.greathit.activity.PractiseAct
import com.solvotor.shortvideo.greathit.adapter.SongGuessingPageAdapter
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Every data source reports a 1000 ms length and no preparation delay, so completion comes
        // one second after start in looper time.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Advances the paused main looper's clock and runs the work due in that span, such as media
     * completion.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun item(list: Int, position: Int): View {
        // RecyclerView binds its holders during layout, which runs from the looper; without
        // idling, the lookup would find no holder.
        idle()
        return activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Robolectric records the resource a drawable came from; image views are checked by their
     * drawable, other views by their background.
     */
    private fun resOf(view: View) =
        shadowOf(if (view is ImageView) view.drawable else view.background).createdFromResId

    @Test
    fun guessingRightCountsAndShowsNextPage() {
        val page = item(R.id.rv_pages, 0)
        assertEquals("1", page.text(R.id.tv_question_num))
        assertEquals("猜对数:0", page.text(R.id.tv_right_num))
        val right = page.findViewById<TextView>(R.id.tv_answer_first)
        assertEquals("茉莉花", right.text)
        right.performClick()
        assertEquals(R.drawable.shape_bg_item_right, resOf(right))
        // As an Int, 0xffffffff is opaque white, the text colour expected on a right answer.
        assertEquals(0xffffffff.toInt(), right.currentTextColor)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_correct_first).visibility)
        assertEquals(R.drawable.shape_bg_item_normal, resOf(page.findViewById(R.id.tv_answer_second)))
        // Looking up page 1 idles first, which lets the scroll to the next page and its binding
        // finish.
        val next = item(R.id.rv_pages, 1)
        assertEquals("2", next.text(R.id.tv_question_num))
        assertEquals("猜对数:1", next.text(R.id.tv_right_num))
    }

    @Test
    fun wrongAnswerOncePerSongAndNotWithinOneSecond() {
        val page = item(R.id.rv_pages, 0)
        val wrong = page.findViewById<TextView>(R.id.tv_answer_second)
        wrong.performClick()
        assertEquals(R.drawable.shape_bg_item_wrong, resOf(wrong))
        assertEquals(View.GONE, page.findViewById<View>(R.id.iv_correct_second).visibility)
        // Clicked straight after the first answer, this is expected to be ignored by the
        // one-second guard.
        item(R.id.rv_pages, 1).findViewById<View>(R.id.tv_answer_first).performClick()
        // Thread.sleep lets real time pass; the looper clock does not move.
        Thread.sleep(1001)
        // Past the second, answering page one again must still be refused, because each song
        // counts once.
        page.findViewById<View>(R.id.tv_answer_first).performClick()
        assertEquals(1, PreferenceUtils.getInt("key_greathit_answer_num", 0))
        assertEquals(0, PreferenceUtils.getInt("key_greathit_answer_right_num", 0))
        // Now outside the one-second window, the answer on page two counts and the total reaches
        // 2.
        item(R.id.rv_pages, 1).findViewById<View>(R.id.tv_answer_first).performClick()
        assertEquals(2, PreferenceUtils.getInt("key_greathit_answer_num", 0))
    }

    @Test
    fun hundredAnswersShowToastAndSkipListener() {
        val adapter = SongGuessingPageAdapter()
        var calls = 0
        adapter.setListener(object : SongGuessingPageAdapter.AnswerListener {
            override fun onAnswerCorrect(position: Int) { calls++ }
            override fun onAnswerWrong(position: Int) { calls++ }
        })
        adapter.addItems(listOf(VideoBean(9, "t", "v", "u", "甲;乙", "甲"), VideoBean(8, "t", "v", "u", "独曲", "独曲")))
        // At 100 recorded answers, the adapter is expected to show a toast and skip the listener,
        // while still painting the chosen answer as right.
        PreferenceUtils.putInt("key_greathit_answer_num", 100)
        val parent = FrameLayout(activity)
        val holder = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        holder.firstAnswerView.performClick()
        assertEquals("题目已答完", ShadowToast.getTextOfLatestToast())
        assertEquals(0, calls)
        assertEquals(R.drawable.shape_bg_item_right, resOf(holder.firstAnswerView))
        val single = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }
        // The second song's options hold no ';', yet its holder is expected to show the labels A
        // and B.
        assertEquals("A", single.firstAnswerView.text)
        assertEquals("B", single.secondAnswerView.text)
    }

    @Test
    fun cdImagePlaysStopsAndResetsAtSongEnd() {
        val cd = item(R.id.rv_pages, 0).findViewById<ImageView>(R.id.iv_cd_img)
        cd.performClick()
        assertEquals(R.mipmap.img_cd_play, resOf(cd))
        cd.performClick()
        assertEquals(R.mipmap.img_cd_pause, resOf(cd))
        cd.performClick()
        assertEquals(R.mipmap.img_cd_play, resOf(cd))
        // 1.5 s passes the one-second media length, so completion runs and the image returns to
        // pause.
        idle(1500)
        assertEquals(R.mipmap.img_cd_pause, resOf(cd))
    }

    @Test
    fun practiseListOpensPractiseAct() {
        val row = item(R.id.rv_practise, 1)
        assertTrue(activity.findViewById<RecyclerView>(R.id.rv_practise).getItemDecorationAt(0) is SpaceItemDecoration)
        // The number label is one-based: position 1 shows 2.
        assertEquals("2", row.text(R.id.tv_num))
        assertEquals("小星星", row.text(R.id.tv_title))
        assertEquals("去完成", row.text(R.id.tv_go_next))
        row.findViewById<View>(R.id.tv_go_next).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PractiseAct::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("position", -1))
        // The whole four-song list from the asset goes along as the bean extra, together with the
        // tapped position.
        assertEquals(4, (intent.getSerializableExtra("bean") as List<*>).size)
    }
}
