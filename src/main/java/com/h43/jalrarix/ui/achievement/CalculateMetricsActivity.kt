package com.h43.jalrarix.ui.achievement

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.practice.PracticePageExtras

/**
 * The metrics calculator the achievements screen opens (slide-in) from its metric cell, shown to
 * non-premium users. No file holds the calculator itself: the page shows its app bar, whose back
 * closes it with the slide-out the achievements screen uses for Back.
 */
class CalculateMetricsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PracticePageExtras.setUp(this)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stabil, R.anim.slide_out_end)
    }
}
