/*
 * Gives typed access to the camera and gallery buttons of one inflated layout. The single inflate
 * overload ends in bind, which resolves both buttons by id once. No parentless overload exists, so
 * callers always pass the parent and the attach flag.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R

/** Binding of layout/fragment_onboarding_step (OnboardingActivity.OnboardingStepFragment). */
class FragmentOnboardingStepBinding(
    private val rootView: LinearLayout,
    val cameraButton: Button,
    val galleryButton: Button,
) : ViewBinding {
    /**
     * The return type is narrowed to LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOnboardingStepBinding {
            // attachToRoot stays false; a non-null parent only supplies layout params.
            val view = inflater.inflate(R.layout.fragment_onboarding_step, parent, false)
            // Nothing is attached when parent is null.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentOnboardingStepBinding {
            // Each lookup throws NullPointerException naming an absent id.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The layout ids carry an onboarding prefix that the fields drop, so
            // onboardingCameraButton fills cameraButton and onboardingGalleryButton fills
            // galleryButton.
            return FragmentOnboardingStepBinding(view as LinearLayout, find(R.id.onboardingCameraButton), find(R.id.onboardingGalleryButton))
        }
    }
}
