/*
 * Serves two modes from one layout, chosen by a boolean extra that the companion helpers set: a
 * read-only list of the stored days, or an entry form whose save button parses the field and
 * records the weight through WeightStatistics.
 */
package com.quavafen.stepaward.module.weightmanage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.quavafen.stepaward.R

/** Records today's weight, or with "history" lists the recorded days, newest first. */
class WeightRecordActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weight_record)
        val input = findViewById<EditText>(R.id.et_weight)
        val save = findViewById<View>(R.id.btn_save)
        if (intent.getBooleanExtra("history", false)) {
            input.visibility = View.GONE
            save.visibility = View.GONE
            // Int.MAX_VALUE loads every stored day, and reversing the oldest-first list puts the
            // newest on top, e.g. 2000-01-02 above 2000-01-01.
            findViewById<TextView>(R.id.tv_history).text = WeightStatistics.loadWeightDays(Int.MAX_VALUE)
                .reversed().joinToString("\n") { "${it.date}  ${it.weight}kg" }
            return
        }
        save.setOnClickListener {
            // toFloatOrNull gives null for an empty field or non-numeric text, which keeps the
            // screen open with a toast instead of saving.
            val weight = input.text.toString().toFloatOrNull()
            if (weight == null) {
                Toast.makeText(this, "请输入正确的体重", Toast.LENGTH_SHORT).show()
            } else {
                WeightStatistics.recordWeight(weight)
                finish()
            }
        }
    }

    companion object {
        fun launchRecord(context: Context) = launch(context, false)

        fun launchHistory(context: Context) = launch(context, true)

        private fun launch(context: Context, history: Boolean) =
            context.startActivity(Intent(context, WeightRecordActivity::class.java).putExtra("history", history))
    }
}
