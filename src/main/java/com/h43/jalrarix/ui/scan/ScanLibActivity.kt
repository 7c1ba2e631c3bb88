/*
 * Runs the capture step of a scan. It picks a regular or a demo BaseScanPresenter from the app's
 * Kodein, depending on the isDemo extra, and forwards most capture, result and lifecycle callbacks
 * to it. startScan asks for the scan permissions before the capture starts. A refusal replaces any
 * open dialog with a non-cancelable permission dialog. scanStarted keeps the presenter from being
 * stopped when the activity pauses after a scan has been requested.
 */
package com.h43.jalrarix.ui.scan

import android.os.Bundle
import app.ui3.BaseDentalActivity
import capture.CaptureListener
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.android.appKodein
import com.h43.scanlib.ui.activity.`PermissionsDelegate$Permission$SCAN`
import ui.widgets.DialogBuilder
import com.h43.jalrarix.ui.scan.ScanLibLambda as DispatchingLambda
import app.tutorial2.ResultBaseTop
import com.h43.jalrarix.ui.scan.ScanStartLambda as c_2
import modules.ModuleProvider
import app.model.PatientIdentity
import permissions.PermissionRequester as ScanPermissionsController
import dialogs.DialogHandle
import app.scan2.BaseScanPresenter
import app.callback.ResultCallback
import app.dental.ReviewItem
import app.dental.Scan
import systemui.SystemUi
import app.util3.AnalyticsEvent
import app.di.Selectable

class ScanLibActivity : BaseDentalActivity(), Selectable, ResultCallback, CaptureListener {

    /**
     * Must be set before startScan, which reads it without a check.
     */
    lateinit var currentScan: Scan
    override lateinit var presenter: BaseScanPresenter

    /**
     * Set once a scan is requested and not cleared in this class; from then on onPause only pauses
     * the presenter.
     */
    var scanStarted = false
    /**
     * Holds the dialog currently shown, so showPermissionDialog can dismiss it before showing the
     * next one.
     */
    var progressDialog: DialogHandle? = null

    val permissionRequester = ScanPermissionsController(this, `PermissionsDelegate$Permission$SCAN`)

    override fun isAutoUpdateEnabled(): Boolean = false

    override val screenName: String = "Capture"

    fun showPermissionDialog() {
        progressDialog?.dismiss()
        val builder = DialogBuilder(this)
        builder.titleRes = 2132017701
        builder.messageRes = 2132017702
        builder.setDefaultIcon()
        // Not cancelable, so back or an outside tap cannot close it; it closes through its
        // positive button, handled by DispatchingLambda kind 13.
        builder.cancelable = false
        val buttonText: Int? = 2132019338
        val buttonAction = DispatchingLambda(13, this)
        builder.positiveTextRes = buttonText
        builder.positiveAction = buttonAction
        val dialog = builder.createDialog()
        progressDialog = dialog
        dialog.show()
    }

    override fun onStart2() {
        presenter.onStart2()
    }

    override fun onStateChanged(newState: Int, fromLWI: Boolean) {
        presenter.onStateChanged(newState, fromLWI)
    }

    override fun onCancel() {
    }

    override fun onStatusReceived(status: AnalyticsEvent) {
        presenter.onStatusReceived(status)
    }

    override fun onDismiss() {
    }

    override fun onItemsLoaded(items: ArrayList<ReviewItem>) {
        presenter.onItemsLoaded(items)
    }

    override fun onFrameReady(frame: ResultBaseTop) {
        presenter.onFrameReady(frame)
    }

    override fun startScan() {
        val scan = currentScan
        scanStarted = true
        // The scan is captured when startScan is called, and c_2 kind 6 runs with it only after
        // the permissions are granted.
        permissionRequester.runWithPermission(c_2(this, 6, scan))
    }

    override fun onScanStart() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra means the regular presenter; true selects the binding tagged "demo".
        val isDemo = intent.getBooleanExtra("isDemo", false)
        val kodeinContainer = appKodein()
        val value: BaseScanPresenter
        if (isDemo) {
            val identity = getPatientIdentity()
            val argument = Pair(this, identity)
            // Both bindings receive this activity and the patient identity together as one Pair
            // argument.
            value = kodeinContainer.with(argument).instance<BaseScanPresenter>("demo")
        } else {
            val identity = getPatientIdentity()
            val argument = Pair(this, identity)
            value = kodeinContainer.with(argument).instance<BaseScanPresenter>(null)
        }
        presenter = value
        setContentView(2131624000)
        val module = ModuleProvider(this, 1).invoke() as Kodein
        injector.inject(module)
        presenter.start()
    }

    override fun onError(e: Throwable) {
        presenter.onError(e)
    }

    override fun onPause() {
        // pause is always called, but stop follows only while no scan has been requested, so a
        // started scan is not torn down when the activity leaves the foreground.
        presenter.pause()
        if (!scanStarted)
            presenter.stop()
        super.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            // Hides the system UI again each time the window regains focus.
            SystemUi.hide(this)
    }

    override fun onResultsReceived(upload: ReviewItem, scanConfig: List<*>, frames: List<java.io.File>) {
        presenter.onResultsReceived(upload, scanConfig, frames)
    }

    override fun onReleased(err: Throwable?) {
        presenter.onReleased(err)
    }

    override fun onRetry() {
        // A retry reaches the presenter as a release with no error.
        onReleased(null)
    }
}

/**
 * Runs [block] once the scan permissions are granted; a refusal shows the screen's permission
 * dialog instead.
 */
private fun ScanPermissionsController.runWithPermission(block: () -> Unit) =
    requestPermission { granted -> if (granted) block() else (activity as ScanLibActivity).showPermissionDialog() }
