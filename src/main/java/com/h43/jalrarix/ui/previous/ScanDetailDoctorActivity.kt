/*
 * Shows the details of one scan. onCreate inflates the layout, resolves its child views one by one
 * into a ScanDetailBinding, and then wires LiveData from ScanDetailDoctorViewModel into those
 * views. Scan updates fill the date and comment, the loading flag toggles the progress bar, and
 * doctor updates fill the doctor name. Events either open the patient card or show a message
 * resource in a danger banner. The button only forwards clicks to the view model, so anything it
 * causes comes back through the event stream. The binding must be assigned before any observer or
 * showBanner runs, and the order of steps inside onCreate ensures this.
 */
package com.h43.jalrarix.ui.previous

import alerts.AlertFeedback
import app.ui3.BaseScanActivity
import observers.ObserverWrapper
import com.h43.jalrarix.ui.previous.ScanDetailDoctorBinding as ScanDetailBinding
import presentation.ScreenPresenter
import app.viewmodel.ScanDetailDoctorViewModel
import androidx.viewbinding.ViewBindings
import ui.widgets.BannerType
import com.bumptech.glide.Glide
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import app.events.GoToPatientCard2
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import java.text.DateFormat

class ScanDetailDoctorActivity : BaseScanActivity() {

    /**
     * Built through a factory so that the view model receives the application and this activity's
     * intent extras. viewModels creates it lazily on first access and keeps it across
     * configuration changes.
     */
    override val viewModel: ScanDetailDoctorViewModel by viewModels {
        viewModelFactory {
            initializer { ScanDetailDoctorViewModel(application, intent.extras) }
        }
    }

    /**
     * Uses the LONG date style in the device's default locale, and renders each scan's visitDate.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)

    /**
     * Assigned only in onCreate, once every required view is found. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScanDetailBinding

    /**
     * Exposes the same view model object under the ScreenPresenter type, so no separate presenter
     * object exists.
     */
    val presenter: ScreenPresenter
        get() = viewModel

    /**
     * Sets the banner's text and type, shows it, and posts a hide after 3000 ms, while Danger
     * banners also call AlertFeedback.trigger. Each call posts its own hide, so a banner shown 1 s
     * after an earlier one disappears 2 s later, when the earlier delay ends.
     */
    fun showBanner(messageRes: Int, type: BannerType) {
        binding.banner.text = getString(messageRes)
        binding.banner.type = type
        binding.banner.visibility = View.VISIBLE
        if (type == BannerType.Danger) {
            AlertFeedback.trigger(this)
        }
        binding.banner.postDelayed(Runnable { binding.banner.visibility = View.GONE }, 3000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root is attached only when setContentView is called
        // below.
        val view = layoutInflater.inflate(2131623975, null, false)
        // Holds the ID being looked up, so that after an early return@run it names the missing
        // view in the exception.
        var id = 2131427462
        // Each required child view is looked up in turn; the first missing one is reported below.
        run {
            val appBar = ViewBindings.findChildViewById(view, id) as AppBar? ?: return@run
            id = 2131427525
            val titleText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131427526
            val subtitleText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131427533
            val banner = ViewBindings.findChildViewById(view, id) as Banner? ?: return@run
            id = 2131427542
            // These lookups only require that the views exist, and their results are not passed to
            // the binding.
            ViewBindings.findChildViewById(view, id) as Barrier? ?: return@run
            id = 2131427593
            val dateText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131427594
            val dateGroup = ViewBindings.findChildViewById(view, id) as Group? ?: return@run
            id = 2131427596
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131428318
            val doctorText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131428320
            val doctorGroup = ViewBindings.findChildViewById(view, id) as Group? ?: return@run
            id = 2131428324
            val commentText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131428405
            val emptyGroup = ViewBindings.findChildViewById(view, id) as Group? ?: return@run
            id = 2131428406
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131428407
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131428509
            val filesGroup = ViewBindings.findChildViewById(view, id) as Group? ?: return@run
            id = 2131428510
            val filesLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131428511
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131428541
            val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: return@run
            id = 2131428587
            val button = ViewBindings.findChildViewById(view, id) as Button? ?: return@run
            id = 2131428683
            val scrollView = ViewBindings.findChildViewById(view, id) as NestedScrollView? ?: return@run
            id = 2131428884
            val statusText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            binding = ScanDetailBinding(
                view as ConstraintLayout, appBar, titleText, subtitleText, banner, dateText, dateGroup,
                doctorText, doctorGroup, commentText, emptyGroup, filesGroup, filesLayout, progressBar,
                button, scrollView, statusText
            )
            // Pressing back in the app bar closes this screen.
            appBar.setOnBackClicked { finish() }
            setContentView(binding.root)
            // Each observer uses this activity as its lifecycle owner, so it delivers only while
            // the activity is started and is removed on destroy.
            viewModel.scanLiveData.observe(this) { scan ->
                binding.dateText.text = dateFormat.format(scan.visitDate)
                // The report's first doctor comment (ReportState.comment), in the comment row under the patient.
                binding.commentText.text = scan.comment
            }
            viewModel.loadingLiveData.observe(this) { loading ->
                binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            }
            binding.button.setOnClickListener { viewModel.onButtonClicked() }
            (viewModel.eventLiveData as LiveData<Any>).observe(this, ObserverWrapper<Any> { event ->
                // The button's GoToPatientCard2 opens the patient card; every other event is a message.
                if (event is GoToPatientCard2) return@ObserverWrapper openPatientCard(event)
                // Any other event is taken as a string resource ID that getString turns into the
                // banner text.
                val messageRes = event as Int
                showBanner(messageRes, BannerType.Danger)
            })
            viewModel.doctorLiveData.observe(this) { doctor ->
                binding.doctorText.text = doctor.fullName
            }
            // Returning here skips the throw, which is reached only when a lookup ended the run
            // block early.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees Glide's in-memory image cache when the screen is destroyed.
        Glide.get(this).clearMemory()
    }

}
