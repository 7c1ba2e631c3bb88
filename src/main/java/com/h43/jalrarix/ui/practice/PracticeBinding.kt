package com.h43.jalrarix.ui.practice

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * View binding of the practice screen (layout activity_practice), filled field by field by
 * PracticeActivity. PracticeScreen reads the same views under the names below the fields; the
 * pairing follows the ids' order (address label/text, phone label/text are neighbours).
 */
class PracticeBinding {
    lateinit var root: LinearLayout
    lateinit var button: Button
    lateinit var textView1: TextView
    lateinit var textView2: TextView
    lateinit var button1: Button
    lateinit var button2: Button
    lateinit var textView3: TextView
    lateinit var textView4: TextView
    lateinit var textView5: TextView

    val addressLabel: TextView get() = textView1
    val addressText: TextView get() = textView2
    val phoneLabel: TextView get() = textView3
    val phoneText: TextView get() = textView4
    val titleText: TextView get() = textView5
    val callButton: Button get() = button1
    val phoneButton: Button get() = button2
}
