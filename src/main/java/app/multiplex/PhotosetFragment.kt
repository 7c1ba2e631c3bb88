/*
 * Shows a photoset screen made of an app bar with back navigation above a vertical list of status
 * rows. The scan detail view model is created lazily, using a factory that receives this
 * fragment's arguments through FragmentAction kind 1. onCreateView must run first to build the
 * binding. onViewCreated then wires the back button and starts collecting the view model's states
 * into LayoutStateCollector instances.
 */
package app.multiplex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.os.Bundle
import app.action2.Listener
import dialogs.DialogHandle
import app.dispatch2.ActionHandler
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.message.ui.ActivityStoreLambda
import app.message.ui.ViewModelFactoryLambda
import com.h43.jalrarix.ui_kit.AppBar
import androidx.viewbinding.ViewBindings
import app.util3.LifecycleLaunchers
import app.viewmodel.ScanDetailViewModel
import app.ui3.BindingFragment

class PhotosetFragment : BindingFragment() {

    /**
     * Set only in onCreateView once both required children are found; while it is null,
     * onViewCreated returns without wiring anything.
     */
    @JvmField var binding: PhotosetBinding? = null
    @JvmField var dialogHandle: DialogHandle? = null

    /**
     * Not created until value is first read; getViewModel, createViewModel and the collectors all
     * read this one instance.
     */
    private val viewModelLazy = ViewModelLazy(
        ScanDetailViewModel::class,
        { ActivityStoreLambda(this, 17)() as ViewModelStore },
        { ViewModelFactoryLambda(this, ActionHandler(FragmentAction(this, 1), 29, this), 9)() as ViewModelProvider.Factory },
        { ActivityStoreLambda(this, 18)() as CreationExtras }
    )
    override fun getViewModel(): Listener = viewModelLazy.value

    override fun createViewModel(): app.action2.ActionHandler {
        return viewModelLazy.value

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131624139, null, false)
        // missingId always holds the id currently being looked up, so the exception below names
        // the first required child that was absent.
        var missingId = 2131427462
        val bar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (bar != null) {
            missingId = 2131428510
            val layout = ViewBindings.findChildViewById(view, 2131428510) as LinearLayout?
            if (layout != null) {
                val root = view as ConstraintLayout
                this.binding = PhotosetBinding(root, bar, layout)
                return root
            }
        }
        // For example, if the app bar is found but the layout is not, missingId is already
        // 2131428510 and that resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return


        (binding.appBar as AppBar).setOnBackClicked(FragmentAction(this, 0))

        // LayoutStateCollector kind 0 handles summaryState and kind 1 handles uiState.
        LifecycleLaunchers.collectInLifecycle(viewModelLazy.value.summaryState, this, LayoutStateCollector(this, 0))

        LifecycleLaunchers.collectInLifecycle(viewModelLazy.value.uiState, this, LayoutStateCollector(this, 1))

    }

    /**
     * Inflates one row using the list's layout params without attaching it, fills it in, then adds
     * it. Success shows the done icon with the first string, and failure shows the failed icon
     * with the second string.
     */
    fun addStatusRow(layout: LinearLayout, success: Boolean) {
        layoutInflater.apply {
            val view = inflate(2131624240, layout, false)
            var missingId = 2131427629
            val doneIcon = ViewBindings.findChildViewById(view, 2131427629) as ImageView?
            if (doneIcon != null) {
                missingId = 2131427992
                val failedIcon = ViewBindings.findChildViewById(view, 2131427992) as ImageView?
                if (failedIcon != null) {
                    missingId = 2131428850
                    val statusText = ViewBindings.findChildViewById(view, 2131428850) as TextView?
                    if (statusText != null) {
                        val row = view as LinearLayout
                        statusText.text =
                            if (success) context.getString(2132019248) else
                                context.getString(2132019249)
                        // Exactly one icon is VISIBLE and the other is GONE, so the row never
                        // reserves space for both.
                        doneIcon.visibility = if (success) View.VISIBLE else View.GONE
                        failedIcon.visibility = if (success) View.GONE else View.VISIBLE
                        layout.addView(row)
                        return
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }


    }

    companion object {
        const val NONE = 0
    }
}
