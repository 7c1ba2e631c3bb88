/*
 * Gives typed access to a fragment container, an action button and a progress bar for one inflated
 * layout. Both inflate overloads end in bind, which resolves the three children by id once and
 * returns them together with the root.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R

/** Binding of layout/activity_new_onboarding. */
class ActivityNewOnboardingBinding(
    private val rootView: LinearLayout,
    val fragmentContainer: FrameLayout,
    val actionButton: Button,
    val fetchingProgress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityNewOnboardingBinding {
            // The view is never attached during inflation; a non-null parent only supplies the
            // root's layout params.
            val view = inflater.inflate(R.layout.activity_new_onboarding, parent, false)
            // A null parent means nothing is attached, whatever attachToParent says.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Passes a null parent and false, so the returned root is not attached anywhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNewOnboardingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActivityNewOnboardingBinding {
            // An id absent from the view throws NullPointerException with its resource name, so
            // the binding is never built in part.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root must be a LinearLayout, or the cast throws ClassCastException before any
            // lookup runs.
            return ActivityNewOnboardingBinding(view as LinearLayout, find(R.id.fragmentContainer), find(R.id.actionButton), find(R.id.fetchingProgress))
        }
    }
}
