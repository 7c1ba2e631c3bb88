/*
 * Renders quick reply data into the screen by mode: mode 0 receives the reply list and switches
 * between the list and an empty view, any other mode receives a load state and drives the refresh
 * spinner, an error view, or returns a chosen reply to the calling activity. Icon colours come
 * from theme attributes, so they follow the active theme. Every call returns Unit.
 */
package app.message.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.h43.jalrarix.ui.message.QuickReplyActivity
import app.dispatch6.ThemeColors
import app.events.Mode
import app.events.QuickReplyChosen
import app.events.BaseMode

class QuickReplyStateObserver(val activity: QuickReplyActivity, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // A null list is ignored and leaves every view unchanged.
                val list = p1 as List<*>?
                if (list != null) {
                    // Items go to the adapter before visibility is set, for both empty and
                    // non-empty lists.
                    activity.adapter.setItems(list)
                    if (list.isEmpty()) {
                        // Whether a query is typed picks the empty message text and the search
                        // field's visibility below.
                        val queryBlank = (activity.binding.searchView as SearchView).query.isBlank()
                        // Both colours are resolved from theme attributes against the activity
                        // theme before being applied as tints.
                        val iconTint = ThemeColors.resolveColor(activity.theme, 2130968970)
                        val iconBackground = ThemeColors.resolveColor(activity.theme, 2130969796)
                        (activity.binding.emptyImage as ImageView).imageTintList = ColorStateList.valueOf(iconTint)
                        (activity.binding.emptyImage as ImageView).backgroundTintList = ColorStateList.valueOf(iconBackground)
                        (activity.binding.emptyImage as ImageView).setImageResource(2131231060)
                        val text = activity.getString(if (!queryBlank) 2132019236 else 2132018784)
                        (activity.binding.emptyText as TextView).text = text
                        // The search field stays visible only while a query is typed
                        (activity.binding.searchView as SearchView).visibility = if (!queryBlank) View.VISIBLE else View.GONE
                        (activity.binding.emptyGroup as Group).visibility = View.VISIBLE
                    } else {
                        (activity.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                        (activity.binding.emptyGroup as Group).visibility = View.GONE
                        (activity.binding.searchView as SearchView).visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                // The cast throws if a value that is not a BaseMode reaches this branch.
                val state = p1 as BaseMode
                // Fixed modes are compared by equality and the chosen reply by type; any other
                // state changes nothing.
                if (state == Mode.LOADED) {
                    (activity.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
                } else if (state == Mode.LOADING) {
                    (activity.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = true
                } else if (state == Mode.ERROR) {
                    (activity.binding.emptyGroup as Group).visibility = View.VISIBLE
                    (activity.binding.searchView as SearchView).visibility = View.GONE
                    (activity.binding.recyclerView as RecyclerView).visibility = View.GONE
                    // The error view uses its own theme colours, icon and text, separate from the
                    // empty-list look.
                    val iconTint = ThemeColors.resolveColor(activity.theme, 2130968946)
                    val iconBackground = ThemeColors.resolveColor(activity.theme, 2130968937)
                    (activity.binding.emptyImage as ImageView).imageTintList = ColorStateList.valueOf(iconTint)
                    (activity.binding.emptyImage as ImageView).backgroundTintList = ColorStateList.valueOf(iconBackground)
                    (activity.binding.emptyImage as ImageView).setImageResource(2131231080)
                    val text = activity.getString(2132019235)
                    (activity.binding.emptyText as TextView).text = text
                    (activity.binding.emptyGroup as Group).visibility = View.VISIBLE
                } else if (state is QuickReplyChosen) {
                    val intent = Intent()
                    intent.putExtra("com.h43.jalrarix.ui.message.message", state.content)
                    // -1 is Activity.RESULT_OK; the reply content travels back in the intent
                    // extra, and finish then returns to the caller.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
        }
        return Unit
    }
}
