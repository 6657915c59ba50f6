/*
 * Loads the songs.json asset once and shows the same songs in two lists: a horizontal pager of
 * guessing pages that snaps to one page at a time, and a vertical practice list. The pager adapter
 * calls back here after each answer, which bumps answer counters in preferences and moves to the
 * next page.
 */
package com.solvotor.shortvideo.greathit

import android.app.Activity
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.solvotor.shortvideo.greathit.adapter.PractiseAdapter
import com.solvotor.shortvideo.greathit.adapter.SongGuessingPageAdapter
import com.xmiles.tool.utils.PreferenceUtils
import org.json.JSONArray

class MainActivity : Activity(), SongGuessingPageAdapter.AnswerListener {

    private lateinit var pages: RecyclerView
    private val practiseAdapter = PractiseAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val songs = loadSongs()
        pages = findViewById(R.id.rv_pages)
        pages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Without the snap helper, a fling could come to rest between two pages.
        PagerSnapHelper().attachToRecyclerView(pages)
        pages.adapter = SongGuessingPageAdapter().apply {
            setListener(this@MainActivity)
            addItems(songs)
        }
        val practiseList = findViewById<RecyclerView>(R.id.rv_practise)
        practiseList.layoutManager = LinearLayoutManager(this)
        practiseList.addItemDecoration(SpaceItemDecoration())
        practiseList.adapter = practiseAdapter
        practiseAdapter.addItems(songs)
    }

    override fun onResume() {
        super.onResume()
        // PractiseAct may have marked a song learned.
        practiseAdapter.notifyDataSetChanged()
    }

    private fun loadSongs(): List<VideoBean> {
        // A missing or mistyped field makes getInt or getString throw JSONException, which fails
        // onCreate.
        val json = JSONArray(assets.open("songs.json").bufferedReader().use { it.readText() })
        return (0 until json.length()).map {
            val song = json.getJSONObject(it)
            VideoBean(
                song.getInt("id"), song.getString("title"), song.getString("songValue"),
                song.getString("sourceUrl"), song.getString("options"), song.getString("answer")
            )
        }
    }

    override fun onAnswerCorrect(position: Int) {
        addOne("key_greathit_answer_right_num")
        // A right answer bumps the right count here, then reuses onAnswerWrong for the total count
        // and the page move.
        onAnswerWrong(position)
    }

    override fun onAnswerWrong(position: Int) {
        addOne("key_greathit_answer_num")
        pages.scrollToPosition(position + 1)
    }

    /**
     * A read-then-write increment that starts from 0 when the key is absent.
     */
    private fun addOne(key: String) = PreferenceUtils.putInt(key, PreferenceUtils.getInt(key, 0) + 1)
}
