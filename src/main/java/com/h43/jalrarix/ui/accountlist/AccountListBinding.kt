/*
 * Inflates or wraps the account list layout and holds its app bar and list, found by id under a
 * LinearLayout root; inflate always ends in bind, so both paths check the same views.
 */
package com.h43.jalrarix.ui.accountlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.AppBar

/** Binding of layout/activity_account_list: the app bar and the account list. */
class AccountListBinding(
    private val rootView: LinearLayout,
    val header: AppBar,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountListBinding {
            val view = inflater.inflate(R.layout.activity_account_list, parent, false)
            // With a null parent, asking to attach adds the view nowhere and no error is raised.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): AccountListBinding {
            // A missing child throws at bind time, naming the absent resource id.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // A root that is not a LinearLayout fails this cast.
            return AccountListBinding(view as LinearLayout, find(R.id.header), find(R.id.recycler_view))
        }
    }
}
