/*
 * Pairs a button's string resource id with its click listener.
 */
package achievement.ui

import android.view.View

data class ButtonConfig(
    val text: Int,
    val action: View.OnClickListener
)
