/*
 * Gives typed access to the one time button of an inflated layout. The single inflate overload
 * ends in bind, which looks the button up once under onboardingTimeButton and exposes it as
 * timeButton.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R

/** Binding of layout/fragment_onboarding_time (OnboardingActivity.OnboardingTimeFragment). */
class FragmentOnboardingTimeBinding(
    private val rootView: LinearLayout,
    val timeButton: Button,
) : ViewBinding {
    /**
     * The return type is narrowed to LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOnboardingTimeBinding {
            // Inflated unattached; a non-null parent only supplies layout params.
            val view = inflater.inflate(R.layout.fragment_onboarding_time, parent, false)
            // A null parent leaves the view detached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentOnboardingTimeBinding {
            // The type argument is given explicitly because there is no helper to infer it. An
            // absent button throws NullPointerException with its resource name.
            val button = ViewBindings.findChildViewById<Button>(view, R.id.onboardingTimeButton)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.onboardingTimeButton))
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return FragmentOnboardingTimeBinding(view as LinearLayout, button)
        }
    }
}
