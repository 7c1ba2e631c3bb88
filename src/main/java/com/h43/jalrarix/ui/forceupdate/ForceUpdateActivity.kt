/*
 * Shows a blocking update screen. It inflates the layout by hand and checks each required child
 * view in a fixed order, then builds the binding from the views it found. It then attaches four
 * buttons to one click-listener class and three LiveData streams to observer classes; each
 * receives this activity and an integer that picks the action. If any view is absent, nothing is
 * wired and onCreate throws, naming the first missing resource.
 */
package com.h43.jalrarix.ui.forceupdate

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ui3.BaseActivity
import bindings.ActivityForceupdateBinding
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import app.faq.ActionHandler
import app.forceupdate.ForceUpdateClickListener
import app.forceupdate.ForceUpdateObserver
import observers.ObserverWrapper
import app.viewmodel.ForceUpdateViewModel
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings

class ForceUpdateActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    /**
     * Assigned only once every required view is found, so reading it before onCreate finishes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityForceupdateBinding

    /**
     * Created lazily on first access, which happens in onCreate after setContentView, through a
     * Kodein-backed factory given the application and null.
     */
    val viewModel: ForceUpdateViewModel by viewModels { app.di.KodeinViewModelFactory(application, null) }

    override fun isAutoUpdateEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with a null parent and attach set to false; the view becomes the content view
        // only after every lookup succeeds.
        val view = layoutInflater.inflate(2131623978, null, false)
        // Binds the layout's views; the first missing one is reported by its resource name
        var missingId = 2131428085
        // Each return@run jumps past the wiring to the throw below, with missingId still holding
        // the id that failed.
        run {
            // The image and the barrier are only checked for presence; the binding does not keep
            // them.
            if (ViewBindings.findChildViewById<ImageView>(view, 2131428085) == null) return@run
            missingId = 2131428086
            if (ViewBindings.findChildViewById<Barrier>(view, 2131428086) == null) return@run
            missingId = 2131428087
            val btnDownloadBeforeBlock = ViewBindings.findChildViewById<Button>(view, 2131428087) ?: return@run
            missingId = 2131428088
            val tvBadge = ViewBindings.findChildViewById<TextView>(view, 2131428088) ?: return@run
            missingId = 2131428089
            val viewsGroup = ViewBindings.findChildViewById<Group>(view, 2131428089) ?: return@run
            missingId = 2131428090
            val tvInProgress = ViewBindings.findChildViewById<TextView>(view, 2131428090) ?: return@run
            missingId = 2131428091
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131428091) ?: return@run
            missingId = 2131428092
            val btnLaterAfterBlock = ViewBindings.findChildViewById<Button>(view, 2131428092) ?: return@run
            missingId = 2131428093
            val btnLaterBeforeBlock = ViewBindings.findChildViewById<Button>(view, 2131428093) ?: return@run
            missingId = 2131428094
            val btnDownloadAfterBlock = ViewBindings.findChildViewById<Button>(view, 2131428094) ?: return@run
            missingId = 2131428095
            val tvSubTitle = ViewBindings.findChildViewById<TextView>(view, 2131428095) ?: return@run
            missingId = 2131428096
            val tvMsg = ViewBindings.findChildViewById<TextView>(view, 2131428096) ?: return@run

            // Assumes the layout root is a ConstraintLayout; any other root fails here with a
            // ClassCastException.
            val root = view as ConstraintLayout
            val newBinding = ActivityForceupdateBinding()
            newBinding.btnDownloadBeforeBlock = btnDownloadBeforeBlock
            newBinding.tvBadge = tvBadge
            newBinding.viewsGroup = viewsGroup
            newBinding.tvInProgress = tvInProgress
            newBinding.progressBar = progressBar
            newBinding.btnLaterAfterBlock = btnLaterAfterBlock
            newBinding.btnLaterBeforeBlock = btnLaterBeforeBlock
            newBinding.btnDownloadAfterBlock = btnDownloadAfterBlock
            newBinding.tvSubTitle = tvSubTitle
            newBinding.tvMsg = tvMsg
            binding = newBinding

            setContentView(root)
            // Passing false lets the content draw behind the system bars instead of being inset by
            // the window.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // The integer selects the button's action inside the shared listener: 0 to 3 for
            // download-after, later-after, download-before and later-before.
            binding.btnDownloadAfterBlock.setOnClickListener(ForceUpdateClickListener(this, 0))
            binding.btnLaterAfterBlock.setOnClickListener(ForceUpdateClickListener(this, 1))
            binding.btnDownloadBeforeBlock.setOnClickListener(ForceUpdateClickListener(this, 2))
            binding.btnLaterBeforeBlock.setOnClickListener(ForceUpdateClickListener(this, 3))

            // Observer variant 0 handles uiState and variant 1 handles downloadState, below;
            // events go through the base view model's eventLiveData.
            viewModel.uiState.observe(this, ForceUpdateObserver(this, 0))
            (viewModel as BaseViewModel).eventLiveData.observe(this, ActionHandler(5, this).let { handler -> ObserverWrapper<Any?> { handler(it) } })
            viewModel.downloadState.observe(this, ForceUpdateObserver(this, 1))
            // Returning here skips the throw, which is reached only when a lookup breaks out of
            // the run block.
            return
        }
        // getResourceName gives the full package:type/name form of the id that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
