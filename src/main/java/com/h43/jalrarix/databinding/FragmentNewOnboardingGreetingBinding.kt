/*
 * Wraps a layout whose root LinearLayout is its only reference. The inflate overloads end in bind,
 * which does no child lookup, so it cannot fail on an absent id.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R

/** Binding of layout/fragment_new_onboarding_greeting. */
class FragmentNewOnboardingGreetingBinding(
    private val rootView: LinearLayout,
) : ViewBinding {
    /**
     * The root is the whole content this binding exposes.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNewOnboardingGreetingBinding {
            // attachToRoot stays false; a non-null parent only supplies layout params.
            val view = inflater.inflate(R.layout.fragment_new_onboarding_greeting, parent, false)
            // Nothing is attached when parent is null.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Passes no parent, so the returned root is detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentNewOnboardingGreetingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragmentNewOnboardingGreetingBinding {
            // The only check is the cast, which throws ClassCastException if the root is not a
            // LinearLayout.
            return FragmentNewOnboardingGreetingBinding(view as LinearLayout)
        }
    }
}
