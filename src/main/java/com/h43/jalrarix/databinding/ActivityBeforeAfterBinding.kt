/*
 * Gives typed access to the comparison buttons, report button and container of one inflated
 * layout, so callers need no further lookups. Both inflate overloads end in bind. bind can also
 * take a view inflated elsewhere; it resolves each child by id once and fails at once if one is
 * absent.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R

/** Binding of layout/activity_before_after: the three comparison buttons, the report button and the screen container. */
class ActivityBeforeAfterBinding(
    private val rootView: ConstraintLayout,
    val buttonCurtain: Button,
    val buttonMorphing: Button,
    val buttonDouble: Button,
    val report: Button,
    val fragmentContainer: FrameLayout,
) : ViewBinding {
    /**
     * The return type is narrowed from View to ConstraintLayout, so callers get the real root type
     * without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflates with no parent, so the root gets no layout params from a parent and stays
         * detached until a caller adds it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBeforeAfterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityBeforeAfterBinding {
            // attachToRoot is always false here, even when attaching is asked for; a non-null
            // parent still supplies the root's layout params, and the next line does the
            // attaching.
            val view = inflater.inflate(R.layout.activity_before_after, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ActivityBeforeAfterBinding {
            // Searches below view for the id. An absent child throws NullPointerException naming
            // the resource, so a layout without report fails with a name ending in id/report.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The arguments are positional and follow the constructor order, and each find takes
            // its view type from the matching parameter. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return ActivityBeforeAfterBinding(
                view as ConstraintLayout,
                find(R.id.buttonCurtain),
                find(R.id.buttonMorphing),
                find(R.id.buttonDouble),
                find(R.id.report),
                find(R.id.fragmentContainer),
            )
        }
    }
}
