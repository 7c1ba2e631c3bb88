/*
 * Gives typed access to the toolbar and web view of one inflated layout. The single inflate
 * overload ends in bind, which resolves both by id once and fails at once if either is absent.
 */
package com.h43.jalrarix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.widget.DMToolbar

/** Binding of layout/fragment_web_auth. */
class FragmentWebAuthBinding(
    private val rootView: ConstraintLayout,
    val toolbar: DMToolbar,
    val webView: WebView,
) : ViewBinding {
    /**
     * The return type is narrowed to ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWebAuthBinding {
            // attachToRoot stays false; a non-null parent only lends its layout params.
            val view = inflater.inflate(R.layout.fragment_web_auth, parent, false)
            // Nothing is attached when parent is null.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentWebAuthBinding {
            // An absent child throws NullPointerException naming its resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return FragmentWebAuthBinding(view as ConstraintLayout, find(R.id.toolbar), find(R.id.webView))
        }
    }
}
