/*
 * Gives typed access to an app bar, a progress bar, a fragment container and two buttons of one
 * inflated layout. The only inflate overload passes its result straight to bind, which resolves
 * every child by id once.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.AppBar

/** Binding of layout/activity_onboarding (OnboardingActivity). */
class ActivityOnboardingBinding(
    private val rootView: LinearLayout,
    val appBar: AppBar,
    val progressBar: ProgressBar,
    val fragmentContainer: FrameLayout,
    val primaryButton: Button,
    val secondaryButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * This is the only inflate overload, and it passes no parent, so the root gets no layout
         * params from a parent and is never attached here.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOnboardingBinding = bind(inflater.inflate(R.layout.activity_onboarding, null, false))

        @JvmStatic
        fun bind(view: View): ActivityOnboardingBinding {
            // An absent child throws NullPointerException naming the id's resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The layout ids carry an onboarding prefix that the fields drop, so
            // onboardingProgressBar fills progressBar and onboardingPrimaryButton fills
            // primaryButton. Arguments follow constructor order.
            return ActivityOnboardingBinding(
                view as LinearLayout, find(R.id.appBar), find(R.id.onboardingProgressBar), find(R.id.onboardingFragmentContainer),
                find(R.id.onboardingPrimaryButton), find(R.id.onboardingSecondaryButton),
            )
        }
    }
}
