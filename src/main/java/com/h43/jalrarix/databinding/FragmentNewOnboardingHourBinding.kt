/*
 * Gives typed access to the time picker of one inflated layout. Both inflate overloads end in
 * bind, which finds the picker by id once. Callers read or set the chosen hour through timePicker.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R

/** Binding of layout/fragment_new_onboarding_hour. */
class FragmentNewOnboardingHourBinding(
    private val rootView: LinearLayout,
    val timePicker: TimePicker,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNewOnboardingHourBinding {
            // attachToRoot is false even when attaching; a non-null parent only supplies the
            // root's layout params.
            val view = inflater.inflate(R.layout.fragment_new_onboarding_hour, parent, false)
            // A null parent leaves the view detached, whatever the flag says.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Inflates with no parent and no attach, so the root gets no layout params from a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentNewOnboardingHourBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragmentNewOnboardingHourBinding {
            // An absent picker throws NullPointerException naming its resource, so no binding is
            // built with a null picker.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root must be a LinearLayout, or the cast throws.
            return FragmentNewOnboardingHourBinding(view as LinearLayout, find(R.id.timePicker))
        }
    }
}
