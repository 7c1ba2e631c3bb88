/*
 * Shows the upload progress of a scan: a header bar, a body text with one tappable link, and a
 * RecyclerView of statuses fed by StatusAdapter. The ScanUploadViewModel is built by a factory
 * that receives two values read from this activity (accessor kinds 6 and 5). Three LiveData
 * streams drive the screen: one-off events, the upload state and the progress state. The lazy
 * title flag decides both whether back is allowed and whether the header gets its image button.
 */
package com.h43.jalrarix.ui.scan

import android.view.View
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseScanActivity
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import app.message.ui.PreviewDiffCallback
import com.h43.jalrarix.ui_kit.AppBar
import observers.ObserverWrapper
import dialogs.DialogHandle
import app.action2.ActionHandler
import spans.LinkSpan
import app.dispatch6.ThemeColors
import app.scan.ui.ScanUploadActivityAccessor
import app.scan.ui.ScanUploadStateHandler
import app.scan.ui.StatusAdapter
import app.viewmodel.ScanUploadViewModel
import app.util3.applySpan
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

class ScanUploadActivity : BaseScanActivity() {

    var scanHelper: DialogHandle? = null

    lateinit var binding: ScanUploadBinding

    private val isStandalone = lazy(ScanUploadActivityAccessor(this, 2))

    /** The PATIENT_ID extra (kind 2), read by the view model factory (ScanUploadActivityAccessor kind 5). */
    val titleDelegate: Lazy<Any?> get() = isStandalone

    /**
     * Read on first use and cached; the casts in onBackPressed and onCreate require it to be a
     * Boolean.
     */
    private val title = lazy(ScanUploadActivityAccessor(this, 0))

    /**
     * Created with the activity so it can be attached to the list in onCreate; PreviewDiffCallback
     * kind 9 compares its items.
     */
    val adapter = StatusAdapter(PreviewDiffCallback(9))

    /**
     * The view model is scoped to this activity's ViewModelStore, and its factory comes from
     * ApplicationFactorySupplier, which is cast to the factory supplier ViewModelLazy expects.
     */
    private val viewModelDelegate = ViewModelLazy(
        ScanUploadViewModel::class,
        { viewModelStore },
        ApplicationFactorySupplier(
            this,
            PairSupplier(ScanUploadActivityAccessor(this, 6), ScanUploadActivityAccessor(this, 5), 9),
            17
        ) as () -> ViewModelProvider.Factory,
        { defaultViewModelCreationExtras }
    )

    override fun getViewModel2(): ActionHandler = viewModel

    override val viewModel: ScanUploadViewModel get() = viewModelDelegate.value

    override fun onBackPressed() {
        // When the title flag is true the press is swallowed, so back cannot leave this screen.
        if (!(title.value as Boolean)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the inflated layout; a missing view fails with its resource name.
        val view = layoutInflater.inflate(2131624006, null, false)
        // id tracks the view being checked, so the exception below names the first one missing;
        // the fourth view is only checked for presence, with no type cast.
        var id = 2131427462
        val bar = ViewBindings.findChildViewById<View>(view, 2131427462) as AppBar?
        if (bar != null) {
            id = 2131427595
            val text = ViewBindings.findChildViewById<View>(view, 2131427595) as TextView?
            if (text != null) {
                id = 2131428169
                if ((ViewBindings.findChildViewById<View>(view, 2131428169) as ImageView?) != null) {
                    id = 2131428711
                    if (ViewBindings.findChildViewById<View>(view, 2131428711) != null) {
                        id = 2131428810
                        val list = ViewBindings.findChildViewById<View>(view, 2131428810) as RecyclerView?
                        if (list != null) {
                            val root = view as ConstraintLayout
                            binding = ScanUploadBinding(root, bar, text, list)
                            setContentView(root)

                            val string = getString(2132017457)
                            // The link color is resolved from a theme attribute, so it follows the
                            // current theme.
                            val integer = ThemeColors.resolveColor(theme, 2130968970)
                            val faqClick = ScanUploadActivityAccessor(this, 3)
                            val instance: MovementMethod = LinkMovementMethod.getInstance()
                            val body = binding.body as TextView
                            body.movementMethod = instance
                            // A zero highlight color keeps the text from being tinted while the
                            // link is pressed.
                            body.highlightColor = 0
                            // The body's own layout text is used as a format string with the
                            // resource string as its argument. The span is then applied to that
                            // string inside the result, so tapping it runs accessor kind 3.
                            body.text = String.format(body.text.toString(), string).applySpan(string, LinkSpan(true, integer, faqClick))

                            (binding.content as RecyclerView).adapter = adapter
                            // The header gets its image and click handler (accessor kind 1) only
                            // when the flag is false, the same case in which back is allowed.
                            if (!(title.value as Boolean)) {
                                (binding.header as AppBar).setImage(2131231080)
                                (binding.header as AppBar).setOnImageClicked { ScanUploadActivityAccessor(this, 1)() }
                            }

                            viewModel.eventLiveData.observe(this, ObserverWrapper(ScanUploadStateHandler(this, 0)))
                            val uploadModel = viewModel
                            // Both state streams go through ObserverFunctionAdapter kind 14, each
                            // with its own handler kind, and like the event observer they stop
                            // with this activity's lifecycle.
                            uploadModel.uploadState.observe(this, ObserverFunctionAdapter(ScanUploadStateHandler(this, 1), 14))
                            val progressModel = viewModel
                            progressModel.progressState.observe(this, ObserverFunctionAdapter(ScanUploadStateHandler(this, 2), 14))
                            return
                        }
                    }
                }
            }
        }
        // Thrown for the first required view the inflated layout lacks.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
