package com.h43.jalrarix.ui.practice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.AppBar

/** Intent extras of the practice pages opened from PracticeActivity. */
object PracticePageExtras {
    const val EXTRA_IS_SIMULATION = "com.h43.jalrarix.ui.practice.EXTRA_IS_SIMULATION"
    const val EXTRA_PAGE = "com.h43.jalrarix.ui.practice.EXTRA_PAGE"
    const val EXTRA_FROM_PRACTICE = "com.h43.jalrarix.ui.practice.EXTRA_FROM_PRACTICE"

    /** Shows the page layout (an app bar whose back closes the page) as [activity]'s content. */
    @JvmStatic
    fun setUp(activity: Activity) {
        activity.setContentView(R.layout.activity_practice_page)
        checkNotNull(activity.findViewById<AppBar>(R.id.practice_page_app_bar)).setOnBackClicked { activity.finish() }
    }
}

/**
 * The practice's pre-care instructions, opened from the practice screen with the presenter's
 * simulation flag. No file holds the instructions themselves: the page shows its app bar and
 * keeps the flag it was started with.
 */
class PreCareInstructionsActivity : AppCompatActivity() {
    val isSimulation: Boolean
        get() = intent.getBooleanExtra(PracticePageExtras.EXTRA_IS_SIMULATION, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PracticePageExtras.setUp(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, isSimulation: Boolean) {
            val intent = Intent(context, PreCareInstructionsActivity::class.java)
                .putExtra(PracticePageExtras.EXTRA_IS_SIMULATION, isSimulation)
            context.startActivity(intent)
        }
    }
}

/**
 * The practice's photos, opened from the practice screen with the presenter's simulation flag.
 * No file holds the photos' source: the page shows its app bar and keeps the flag.
 */
class PhotosActivity : AppCompatActivity() {
    val isSimulation: Boolean
        get() = intent.getBooleanExtra(PracticePageExtras.EXTRA_IS_SIMULATION, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PracticePageExtras.setUp(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, isSimulation: Boolean) {
            val intent = Intent(context, PhotosActivity::class.java)
                .putExtra(PracticePageExtras.EXTRA_IS_SIMULATION, isSimulation)
            context.startActivity(intent)
        }
    }
}

/**
 * The practice's content pages, opened from the practice screen on page 0 with the presenter's
 * simulation flag and a flag the practice screen always sets. No file holds the pages: the screen
 * shows its app bar and keeps what it was started with.
 */
class PracticeContentActivity : AppCompatActivity() {
    val page: Int
        get() = intent.getIntExtra(PracticePageExtras.EXTRA_PAGE, 0)
    val isSimulation: Boolean
        get() = intent.getBooleanExtra(PracticePageExtras.EXTRA_IS_SIMULATION, false)
    val isFromPractice: Boolean
        get() = intent.getBooleanExtra(PracticePageExtras.EXTRA_FROM_PRACTICE, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PracticePageExtras.setUp(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, page: Int, isSimulation: Boolean, isFromPractice: Boolean) {
            val intent = Intent(context, PracticeContentActivity::class.java)
                .putExtra(PracticePageExtras.EXTRA_PAGE, page)
                .putExtra(PracticePageExtras.EXTRA_IS_SIMULATION, isSimulation)
                .putExtra(PracticePageExtras.EXTRA_FROM_PRACTICE, isFromPractice)
            context.startActivity(intent)
        }
    }
}
