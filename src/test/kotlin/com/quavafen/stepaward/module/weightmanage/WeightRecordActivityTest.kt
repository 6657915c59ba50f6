/*
 * Drives WeightRecordActivity as a caller would: a plain host activity runs a launch helper, and
 * the captured Intent builds the real activity. The tests then click or read its views and check
 * WeightStatistics.
 */
package com.quavafen.stepaward.module.weightmanage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.quavafen.stepaward.R
import com.quavafen.stepaward.module.weightmanage.WeightStatistics as stats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WeightRecordActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * This must run before any WeightStatistics call, because its preferences come from
     * Utils.getApp().
     */
    @Before
    fun setUp() = Utils.init(app)

    private fun open(launch: (Activity) -> Unit): WeightRecordActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        // Reading the Intent back from the host's shadow tests the extra that the helpers actually
        // set.
        val intent: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(WeightRecordActivity::class.java, intent).setup().get()
    }

    private fun record(weight: String): WeightRecordActivity {
        val activity = open { WeightRecordActivity.launchRecord(it) }
        activity.findViewById<EditText>(R.id.et_weight).setText(weight)
        activity.findViewById<View>(R.id.btn_save).performClick()
        return activity
    }

    @Test
    fun recordsTodayAndRefusesEmptyEntry() {
        stats.recordWeight(72.2f, "2000-01-01")
        // An empty field fails toFloatOrNull, so the activity stays open and shows the toast.
        assertFalse(record("").isFinishing)
        assertEquals("请输入正确的体重", ShadowToast.getTextOfLatestToast())
        assertFalse(record("七十").isFinishing)
        assertTrue(record("70.4").isFinishing)
        // 72.2 rounds to 72 and today's 70.4 rounds to 70, so current is 70, min 70, max 72, and
        // change 70 − 72 = −2.
        assertEquals(listOf(70, 70, 72, -2), listOf(stats.getCurrentWeight(), stats.getMinWeight(), stats.getMaxWeight(), stats.getWeightChange()))
    }

    @Test
    fun historyListsNewestFirst() {
        stats.recordWeight(72f, "2000-01-01")
        stats.recordWeight(71.5f, "2000-01-02")
        val activity = open { WeightRecordActivity.launchHistory(it) }
        // History mode reverses the oldest-first list, and 72f prints as 72.0 through Float's
        // string form.
        assertEquals("2000-01-02  71.5kg\n2000-01-01  72.0kg", activity.findViewById<TextView>(R.id.tv_history).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_save).visibility)
    }

    @Test
    fun statisticsRules() {
        // With nothing stored, each statistic falls back to 0.
        assertEquals(listOf(0, 0, 0, 0), listOf(stats.getCurrentWeight(), stats.getMinWeight(), stats.getMaxWeight(), stats.getWeightChange()))
        stats.recordWeight(60f, "2000-01-01")
        assertEquals(listOf(60, 60, 60, 0), listOf(stats.getCurrentWeight(), stats.getMinWeight(), stats.getMaxWeight(), stats.getWeightChange()))
        stats.recordWeight(63f, "2000-01-02")
        assertEquals(3, stats.getWeightChange())
        // The same date key replaces 63 with 59, so change is 59 − 60 = −1 and max stays 60.
        stats.recordWeight(59f, "2000-01-02")
        assertEquals(listOf(59, 59, 60, -1), listOf(stats.getCurrentWeight(), stats.getMinWeight(), stats.getMaxWeight(), stats.getWeightChange()))
        (3..9).forEach { stats.recordWeight(50f + it, "2000-01-0$it") }
        // Nine days are stored, and loadWeightDays() keeps the last seven by default, so days 03
        // to 09 remain, oldest first.
        assertEquals((3..9).map { "2000-01-0$it" }, stats.loadWeightDays().map { it.date })
    }
}
