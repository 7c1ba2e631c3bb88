/*
 * Gives typed access to the permission icon, the permission row and the grant button of one
 * inflated layout. Both inflate overloads end in bind, which resolves the three children by id
 * once.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R

/** Binding of layout/fragment_new_onboarding_notifications. */
class FragmentNewOnboardingNotificationsBinding(
    private val rootView: LinearLayout,
    val permissionIcon: ImageView,
    val permissionButton: LinearLayout,
    val grantButton: Button,
) : ViewBinding {
    /**
     * The return type is narrowed to LinearLayout, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNewOnboardingNotificationsBinding {
            // The view is inflated unattached; a non-null parent only lends its layout params.
            val view = inflater.inflate(R.layout.fragment_new_onboarding_notifications, parent, false)
            // With a null parent nothing is attached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Inflates with no parent, leaving the root detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentNewOnboardingNotificationsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragmentNewOnboardingNotificationsBinding {
            // An absent id throws NullPointerException with the resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // permissionButton is typed as a LinearLayout, not a Button, so any click handling on
            // it goes through View. Arguments follow constructor order.
            return FragmentNewOnboardingNotificationsBinding(view as LinearLayout, find(R.id.permissionIcon), find(R.id.permissionButton), find(R.id.grantButton))
        }
    }
}
