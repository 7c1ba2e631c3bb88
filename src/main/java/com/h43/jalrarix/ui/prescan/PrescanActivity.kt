/*
 * Runs the prescan screen for one patient. onCreate injects dependencies, picks a presenter by the
 * intent's "isDemo" flag, binds every required view, wires the listeners, sets up the instruction
 * audio and the highlighted hint text, and only then starts the presenter. The presenter gets this
 * activity with the patient when it is resolved, and the public methods below update the shared
 * binding. A scan counter in currentCount is kept in step with presenter.remainingScans. onCreate
 * must run first, because binding, presenter and mediaPlayer are all assigned there.
 */
package com.h43.jalrarix.ui.prescan

import app.message.ui.ApplicationFactorySupplier as FactoryProducer
import providers.InitializerWrapper
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import kotlin.math.roundToInt
import app.prescan.ClickListener
import app.prescan.PrescanActionLambda
import app.prescan.PrescanClickListener
import app.prescan.PrescanVolumeListener
import app.prescan.PrescanPreparedListener
import app.di.Dismissible as PrescanView
import app.di.ExtraFlags as ScanSettingsArgs
import ui.widgets.ToggleState
import concurrency.TaskDispatcher
import dispatch.MainDispatcherHolder
import presenters.BackNavigationTask
import presenters.PrescanPresenter
import tracking.ScanTracker
import modules.ModuleProvider as KodeinProvider
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.slider.Slider
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.BarSoundView
import com.h43.jalrarix.ui_kit.PatientCheckerCell
import com.h43.jalrarix.ui_kit.RoundImageSelector
import app.util3.MediaHelper
import app.util3.applySpan
import app.util3.bold
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import viewmodel.FeatureViewModel
import app.dispatch6.ThemeColors
import scan.PrescanViewModel
import app.equipment.Equipment
import app.args.BundleArgs
import app.ui3.BaseActivity2
import app.ui3.BaseDentalActivity
import app.model.PatientIdentity
import base.CoroutineView
import base.launch
import app.ui3.IntentExtrasAction
import app.dispatch8.ActionDispatcher as ActivityCallback
import databinding.ActivityPrescanBinding
import app.video.VideoPreviewAdapter
import app.dispatch3.CallbackAdapter
import app.settings.ScanSettingsExtras

/**
 * Serves as the view for PrescanPresenter: the injector resolves the presenter with a Pair of this
 * activity and the connected patient.
 */
class PrescanActivity : BaseDentalActivity(), PrescanView {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    val dispatcher: TaskDispatcher = MainDispatcherHolder.dispatcher

    /** The patient this prescan is for (from the intent, BundleArgs). */
    val connectedPatient: PatientIdentity
        get() = patientIdentity

    /**
     * Created on first access against this activity's viewModelStore, using the factory that
     * FactoryProducer supplies. The cast is needed because ViewModelLazy expects a factory
     * producer function. provideBaseViewModel and provideViewModel both return this same instance.
     */
    override val viewModel: PrescanViewModel by ViewModelLazy(
        PrescanViewModel::class,
        { viewModelStore },
        FactoryProducer(this, InitializerWrapper(9, PrescanActionLambda(this, 6)), 10) as () -> ViewModelProvider.Factory,
        { defaultViewModelCreationExtras }
    )

    fun provideBaseViewModel(): BaseViewModel = viewModel

    override fun provideViewModel(): FeatureViewModel = viewModel

    override val screenName: String = "Prescan"

    /**
     * Assigned once in onCreate before any listener is wired. Every method below reads it, so
     * calling them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPrescanBinding

    /**
     * Resolved in onCreate from the injector. Demo and normal sessions differ only in the binding
     * tag.
     */
    override lateinit var presenter: PrescanPresenter

    lateinit var tracker: ScanTracker

    /**
     * Built in onCreate. onPause pauses it only when wasPlaying is also true.
     */
    var mediaPlayer: MediaPlayer? = null
    var wasPlaying: Boolean = false

    /**
     * Registered as a field initializer, so registration happens during construction. The Activity
     * Result API requires this to happen before the activity reaches STARTED.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(15, this))
    /**
     * Starts at -1, and updateCount only adds deltas to it. A first call of updateCount(6, 10)
     * therefore shows 5.
     */
    var currentCount: Int = -1

    val settingsCallback = ActivityCallback(23, this)

    /**
     * Lazily built. onCreate forces creation by reading adapter.value and uses the result as the
     * steps list adapter.
     */
    val adapter = lazy(PrescanActionLambda(this, 0))

    /** An action waiting to run on this screen; PrescanActionLambda kind 4 drops it. */
    var pendingAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before presenter resolution, because the next block reads bindings from this
        // same injector.
        injector.inject(KodeinProvider(this, 1).invoke() as Kodein)

        // Demo sessions resolve the presenter bound under the "demo" tag
        val isDemo = intent.getBooleanExtra("isDemo", false)
        val injectorBase = injector
        // Both branches pass the same (activity, patient) pair. Only the tag differs: "demo"
        // versus the default untagged binding.
        presenter = if (isDemo) {
            val patient = connectedPatient
            val presenterArgs = Pair(this, patient)
            injectorBase.with(presenterArgs).instance<PrescanPresenter>("demo").value as PrescanPresenter
        } else {
            val patient = connectedPatient
            val presenterArgs = Pair(this, patient)
            injectorBase.with(presenterArgs).instance<PrescanPresenter>(null).value as PrescanPresenter
        }

        // Bind the layout's views; a missing one aborts with its resource name
        val view = layoutInflater.inflate(2131623995, null, false)
        // id is updated before each lookup. When a lookup returns null, the run block exits with
        // null and the thrown message names the resource of the view that was missing.
        var id = 2131427418
        val inflatedBinding = run {
            val hintText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131427433
            val topBanner = ViewBindings.findChildViewById<View>(view, id) as Banner? ?: return@run null
            id = 2131427434
            // The result is discarded, but the view is still required: if it is absent, binding
            // creation aborts like any other lookup.
            ViewBindings.findChildViewById<View>(view, id) as Barrier? ?: return@run null
            id = 2131427436
            val mainControlsGroup = ViewBindings.findChildViewById<View>(view, id) as Group? ?: return@run null
            id = 2131427438
            val decrementButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run null
            id = 2131427439
            val countText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131427440
            val incrementButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run null
            id = 2131427441
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131427462
            val appBar = ViewBindings.findChildViewById<View>(view, id) as AppBar? ?: return@run null
            id = 2131427495
            val statusActionButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run null
            id = 2131427496
            val statusGroup = ViewBindings.findChildViewById<View>(view, id) as Group? ?: return@run null
            id = 2131427497
            val statusText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131427498
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131427499
            ViewBindings.findChildViewById<View>(view, id) as Barrier? ?: return@run null
            id = 2131427539
            val soundView = ViewBindings.findChildViewById<View>(view, id) as BarSoundView? ?: return@run null
            id = 2131427680
            val primarySelectorLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run null
            id = 2131427958
            val primarySelector = ViewBindings.findChildViewById<View>(view, id) as RoundImageSelector? ?: return@run null
            id = 2131427988
            val secondarySelectorLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run null
            id = 2131427989
            val secondarySelector = ViewBindings.findChildViewById<View>(view, id) as RoundImageSelector? ?: return@run null
            id = 2131427990
            val secondarySelectorLabel = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131428268
            val contentFrame = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run null
            id = 2131428488
            val patientCheckerCell = ViewBindings.findChildViewById<View>(view, id) as PatientCheckerCell? ?: return@run null
            id = 2131428657
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131428660
            val footerText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131428705
            val volumeSlider = ViewBindings.findChildViewById<View>(view, id) as Slider? ?: return@run null
            id = 2131428774
            val testSettingsGroup = ViewBindings.findChildViewById<View>(view, id) as Group? ?: return@run null
            id = 2131428776
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131428799
            val scanButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run null
            id = 2131428829
            val stepsGroup = ViewBindings.findChildViewById<View>(view, id) as Group? ?: return@run null
            id = 2131428927
            val stepsList = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run null
            id = 2131428928
            val stepsTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run null
            id = 2131428968
            ViewBindings.findChildViewById<View>(view, id) as Barrier? ?: return@run null
            id = 2131428969
            val primaryActionButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run null
            id = 2131428971
            val secondaryActionButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run null
            id = 2131428975
            val mainControlsBanner = ViewBindings.findChildViewById<View>(view, id) as Banner? ?: return@run null
            // The argument order must match the ActivityPrescanBinding constructor. The discarded
            // Barrier and TextView lookups are only checked and are not passed in.
            ActivityPrescanBinding(
                view as ConstraintLayout, hintText, topBanner, mainControlsGroup,
                decrementButton, countText, incrementButton, appBar, statusActionButton,
                statusGroup, statusText, soundView, primarySelectorLayout, primarySelector,
                secondarySelectorLayout, secondarySelector, secondarySelectorLabel, contentFrame,
                patientCheckerCell, footerText, volumeSlider, testSettingsGroup, scanButton,
                stepsGroup, stepsList, stepsTitle, primaryActionButton, secondaryActionButton,
                mainControlsBanner
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The binding is stored before setContentView and before any listener below reads binding.
        binding = inflatedBinding
        setContentView(view)

        // Each view gets its own PrescanClickListener kind. showScanResult later replaces both
        // selector listeners.
        binding.secondarySelector.setOnClickListener(PrescanClickListener(this, 0))
        binding.primarySelector.setOnClickListener(PrescanClickListener(this, 1))
        binding.appBar.setImage(R.drawable.ic_settings)
        binding.appBar.setOnImageClicked { PrescanActionLambda(this, 1)() }
        binding.appBar.backVisible = false
        // The slider starts at the 0–10 level from getVolumeLevel. Changes go to
        // PrescanVolumeListener.
        binding.volumeSlider.setValue(getVolumeLevel().toFloat())
        binding.volumeSlider.addOnChangeListener(PrescanVolumeListener(this))
        binding.primaryActionButton.setOnClickListener(PrescanClickListener(this, 2))
        binding.secondaryActionButton.setOnClickListener(PrescanClickListener(this, 3))
        binding.scanButton.setOnClickListener(PrescanClickListener(this, 4))
        binding.patientCheckerCell.setOnClickListener { PrescanActionLambda(this, 2)() }
        binding.statusActionButton.setOnClickListener(PrescanClickListener(this, 5))
        // The sound toggle starts off. onPause resets it to off again.
        binding.soundView.state = ToggleState.OFF
        binding.stepsList.setLayoutManager(LinearLayoutManager(this))
        binding.stepsList.setAdapter(adapter.value as VideoPreviewAdapter)

        // Demo mode uses its own labels
        if (intent.getBooleanExtra("isDemo", false)) {
            binding.appBar.label = getString(R.string.prescan_settings_button_type_demo)
            binding.scanButton.setText(getString(R.string.prescan_settings_scan_demo_button))
        }

        // The player gets the raw audio resource as its source. What happens once it is prepared
        // is handled by PrescanPreparedListener.
        val player = MediaPlayer()
        MediaHelper.setRawDataSource(player, this, R.raw.prescan_dc_audio)
        mediaPlayer = player
        player.setOnPreparedListener(PrescanPreparedListener(0, this))
        // The e-card number string is substituted into the not-scanned message. That substring is
        // then made bold and coloured with the theme's colorMainAction. For example, a template
        // "Scan %s" with number text "X" gives "Scan X", with only "X" styled.
        val str = getString(R.string.prescan_ecard_number)
        val customParenthesis = getString(R.string.prescan_not_scanned_message).format(str)
        val textColor = str
        var bold = bold(textColor, customParenthesis)
        bold = bold.applySpan(
            textColor,
            ForegroundColorSpan(ThemeColors.resolveColor(theme, R.attr.colorMainAction))
        )

        binding.hintText.text = bold
        // Started last, so anything the presenter triggers finds the binding, listeners and player
        // already set up.
        presenter.start()
    }

    override fun onPause() {
        super.onPause()
        // Skips silently when the player is null. Otherwise it pauses only when the wasPlaying
        // flag and the player's own isPlaying are both true.
        mediaPlayer?.takeIf { wasPlaying && it.isPlaying }?.pause()
        binding.soundView.state = ToggleState.OFF
    }

    /**
     * Shows the status group with the message. The status action button is hidden while uploading
     * and shown otherwise.
     */
    fun showStatus(message: String, isUploading: Boolean) {
        binding.statusGroup.visibility = View.VISIBLE
        binding.statusActionButton.visibility = if (isUploading) View.GONE else View.VISIBLE
        binding.statusText.text = message
    }

    /**
     * Hides the secondary selector, hands the equipment and remaining count to the presenter, and
     * swaps both selector listeners for ClickListener(0). This replaces the PrescanClickListener
     * kinds 0 and 1 set in onCreate.
     */
    fun showScanResult(equipment: Equipment, remainingScans: Int) {
        hideSecondaryControls()
        presenter.setScanMode(equipment)
        presenter.setProgress(remainingScans)
        binding.secondarySelector.setOnClickListener(ClickListener(0))
        binding.primarySelector.setOnClickListener(ClickListener(0))
    }

    /**
     * Scales the music stream volume to 0–10 and rounds it. For example, a current volume of 7
     * with a maximum of 15 gives 7 / 15 × 10 ≈ 4.67, which rounds to 5.
     */
    fun getVolumeLevel(): Int {
        val currentVolume = (
            getSystemService(Context.AUDIO_SERVICE) as AudioManager
            ).getStreamVolume(
            AudioManager.STREAM_MUSIC
        )
        val maxVolume =
            (getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            )
        val volumeLevel = currentVolume / maxVolume.toFloat() * 10
        return volumeLevel.roundToInt()
    }

    /**
     * Builds ScanSettingsArgs with the isDemo parameter first and a fixed false second. The hide
     * flags, the practice-app flag and this activity's own "isDemo" extra are copied from the
     * current intent. The patient travels via BundleArgs. This screen finishes only when the
     * isDemo parameter is true.
     */
    fun launchSettings(isDemo: Boolean) {
        val patient = connectedPatient
        val isFromPracticeApp = intent.getBooleanExtra("isFromPracticeApp", false)
        val hideOptions = intent.getBooleanExtra("EXTRA_HIDE_OPTIONS", false)
        val hideEquipments = intent.getBooleanExtra("EXTRA_HIDE_EQUIPMENTS", false)
        val isDemoSession = intent.getBooleanExtra("isDemo", false)
        val settingsArgs = ScanSettingsArgs(
            isDemo,
            false,
            hideOptions,
            hideEquipments,
            isFromPracticeApp,
            isDemoSession
        )
        val extrasAction = IntentExtrasAction(false, ScanSettingsExtras(settingsArgs), 1)
        val settingsIntent = Intent(this, ScanSettingsActivity::class.java)
        BundleArgs.put(settingsIntent, patient)
        extrasAction.invoke(settingsIntent)
        startActivity(settingsIntent)
        if (isDemo) {
            finish()
        }
    }

    /**
     * Hides the main controls and their banner, then recomputes the footer, which depends on the
     * main controls group.
     */
    fun hideMainControls() {
        binding.mainControlsGroup.visibility = View.GONE
        binding.mainControlsBanner.visibility = View.GONE
        updateFooterVisibility()
    }

    /**
     * Hides the secondary selector and its label, then recomputes the footer, which checks the
     * selector layout's visibility.
     */
    fun hideSecondaryControls() {
        binding.secondarySelectorLayout.visibility = View.GONE
        binding.secondarySelectorLabel.visibility = View.GONE
        updateFooterVisibility()
    }

    /**
     * The footer stays visible while any of the main controls, test settings or secondary selector
     * is VISIBLE. It becomes GONE only when all three are hidden; INVISIBLE counts as hidden.
     */
    fun updateFooterVisibility() {
        val isMainControlsVisible = binding.mainControlsGroup.visibility == View.VISIBLE
        val isTestSettingsVisible = binding.testSettingsGroup.visibility == View.VISIBLE
        val isSecondaryControlsVisible = binding.secondarySelectorLayout.visibility == View.VISIBLE
        binding.footerText.visibility = if (isMainControlsVisible || isTestSettingsVisible || isSecondaryControlsVisible) View.VISIBLE else View.GONE
    }

    /**
     * Applies the delta, mirrors the result into presenter.remainingScans, and shows it in the
     * formatted count text. The when branches are exclusive. At or above maxCount, only increment
     * is disabled. At 1 or below, only decrement is disabled. Both are re-enabled only strictly
     * between them. For example, with maxCount 5, moving from 4 by +1 gives 5 and disables
     * increment.
     */
    fun updateCount(countChange: Int, maxCount: Int) {
        currentCount += countChange
        presenter.remainingScans = currentCount
        binding.countText.text = String.format(getString(R.string.prescan_scan_count_left), currentCount)
        when {
            currentCount >= maxCount -> binding.incrementButton.isEnabled = false
            currentCount <= 1 -> binding.decrementButton.isEnabled = false
            else -> {
                binding.incrementButton.isEnabled = true
                binding.decrementButton.isEnabled = true
            }
        }
    }

    /**
     * Does not call super, so back presses never finish the activity directly. Instead, a
     * BackNavigationTask is launched through the presenter's view, which must be a CoroutineView
     * or the cast throws.
     */
    override fun onBackPressed() {
        (presenter.view as CoroutineView).launch(BackNavigationTask(presenter, null))
    }
}
