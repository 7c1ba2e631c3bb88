/*
 * Gives typed access to the toolbar, title, e-mail label, password field, error text and two
 * buttons of the password layout. inflate builds the tree and bind resolves all seven children by
 * id in one pass. A missing child is therefore reported when the binding is built, not when a
 * field is first used.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.widget.DMToolbar

/** Binding of layout/fragment_enter_password. */
class FragmentEnterPasswordBinding(
    private val rootView: ConstraintLayout,
    val toolbar: DMToolbar,
    val toolbarTitle: TextView,
    val emailLabel: TextView,
    val passwordField: TextInputEditText,
    val passwordError: TextView,
    val submitButton: Button,
    val forgotPasswordButton: Button,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Only this three-argument overload exists, so callers always state the parent and whether
         * to attach.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEnterPasswordBinding {
            // attachToRoot stays false; a non-null parent only supplies layout params, and the
            // next line attaches the view.
            val view = inflater.inflate(R.layout.fragment_enter_password, parent, false)
            // A null parent means no attach, even with attachToParent true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentEnterPasswordBinding {
            // Each lookup throws NullPointerException naming the absent id.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root cast comes first, then the seven lookups in constructor order; submitButton
            // and forgotPasswordButton have the same type, so swapping their ids would still
            // compile.
            return FragmentEnterPasswordBinding(
                view as ConstraintLayout, find(R.id.toolbar), find(R.id.toolbarTitle), find(R.id.emailLabel),
                find(R.id.passwordField), find(R.id.passwordError), find(R.id.submitButton), find(R.id.forgotPasswordButton),
            )
        }
    }
}
