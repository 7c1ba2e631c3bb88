/*
 * Hosts three before/after comparison pages (curtain, morphing and double) in one fragment
 * container and switches between them with three buttons whose selection marks the current page.
 * Clicks go to the shared view model, which answers with view effects: some of them open a
 * disclaimer dialog, others swap the page in. The view model's screen events are passed to a
 * collector, and the report button opens a sheet for the view model's important image. On a fresh
 * launch the view model's initial state picks the first page. After recreation, the fragment
 * manager restores the page and the saved bundle restores the selected button.
 */
package com.h43.jalrarix.ui.beforeafter

import android.os.Bundle
import android.widget.Button
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.beforeafter.BeforeAfterCollector
import app.beforeafter.BeforeAfterInvoker
import app.beforeafter.FragmentAndTag
import app.events.ScreenAction
import kotlinx.coroutines.launch
import app.beforeafter.FragmentResolver
import app.model.PatientIdentity
import app.ui3.BaseMaintenanceActivity
import com.h43.jalrarix.R
import com.h43.jalrarix.databinding.ActivityBeforeAfterBinding
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import common.collectFlow
import common.defaultButtonTheme
import ui.widgets.DialogBuilder
import dialogs.DialogHandle
import ui.beforeafter.BeforeAfterFragment
import ui.beforeafter.BeforeAfterFragment2
import ui.beforeafter.ComparisonFragment

class BeforeAfterActivity : BaseMaintenanceActivity() {

    // region Dependencies
    private val viewModelDelegate = viewModels<BeforeAfterViewModel> { BeforeAfterViewModelFactory() }
    /**
     * Each resolver delegate yields a fragment with its own tag, so the three pages never share a
     * tag in the container.
     */
    private val curtainFragmentAndTag: FragmentAndTag by FragmentResolver(BeforeAfterFragment::class.java, "BeforeAfterActivity_Curtain", BeforeAfterInvoker(this, 2))
    private val morphingFragment: FragmentAndTag by FragmentResolver(BeforeAfterFragment2::class.java, "BeforeAfterActivity_Morphing", BeforeAfterInvoker(this, 0))
    private val doubleFragmentAndTag: FragmentAndTag by FragmentResolver(ComparisonFragment::class.java, "BeforeAfterActivity_Double", BeforeAfterInvoker(this, 3))
    /**
     * Dismissed after every page switch, so a dialog stored here closes once the new page is
     * committed.
     */
    var pendingTransition: DialogHandle? = null
    override val viewModel get() = viewModelDelegate.value
    private lateinit var binding: ActivityBeforeAfterBinding
    /** The patient of the screen, as the pages get it in their arguments. */
    val args: PatientIdentity get() = patientIdentity
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge and the hidden system bars are set before super.onCreate, so the window is
        // configured before any content is attached.
        enableEdgeToEdge()
        // Configure the system bars through the window insets controller
        // WindowCompat picks the API 30 window insets controller or the window-based path on
        // older devices.
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        // False means the status and navigation bar icons are drawn light, for the dark screen
        // behind them.
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        super.onCreate(savedInstanceState)
        binding = ActivityBeforeAfterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set click listeners
        binding.buttonCurtain.apply {
            setOnClickListener { viewModel.onShowCurtainClicked() }
        }
        // Only the morphing and report buttons get the default theme; curtain and double keep
        // their layout styling.
        binding.buttonMorphing.apply {
            setOnClickListener { viewModel.onShowMorphingClicked() }
            defaultButtonTheme(true)
        }
        binding.buttonDouble.apply {
            setOnClickListener { viewModel.onShowDoubleClicked() }
        }
        binding.report.apply {
            // With no important image yet, the report opens from id 0.
            setOnClickListener { val from = viewModel.importantImageId.value ?: 0
                Base.show(supportFragmentManager, null, from)}
            defaultButtonTheme(true)
        }

        // The curtain and morphing effects only show their disclaimer; the effects that swap those
        // pages in arrive separately. The double page has no disclaimer and switches at once.
        viewModel.viewEffect.collectFlow(this@BeforeAfterActivity) { effect ->
            when (effect) {
                is ShowCurtainViewEffect -> {
                    showDialog(this@BeforeAfterActivity, R.string.ba_curtain_disclaimer)
                }
                is ShowBabFragmentViewEffect -> {
                    val fragmentInfo = curtainFragmentAndTag
                    showScreen(fragmentInfo, binding.buttonCurtain)
                }
                is ShowMorphingViewEffect -> {
                    showDialog(this@BeforeAfterActivity, R.string.ba_morphing_disclaimer)
                }
                is ShowBabFragment2ViewEffect -> {
                    val fragmentInfo = morphingFragment
                    showScreen(fragmentInfo, binding.buttonMorphing)
                }
                // Matched as a singleton object rather than by type check.
                ShowDoubleViewEffect -> {
                    val fragmentInfo = doubleFragmentAndTag
                    showScreen(fragmentInfo, binding.buttonDouble)
                }
            }
        }

        // Only a true value changes the view: the report button becomes visible and stays so.
        // False or null leaves it as it was.
        viewModel.isSinglePodium.collectFlow(this@BeforeAfterActivity) { isSinglePodium ->
            if (isSinglePodium == true) {
                binding.report.isVisible = true
            }
        }

        // Any string resource the view model sends is shown in the same non-cancelable dialog as
        // the disclaimers.
        viewModel.disclaimerMessage.collectFlow(this@BeforeAfterActivity) { resId ->
            showDialog(this@BeforeAfterActivity, resId)
        }

        // The view model's screen events (ShowScreen, Share, CloseResult from the morphing page's
        // close) go to the screen's collector; other events are not this screen's.
        val screenEvents = BeforeAfterCollector(this, 1)
        // emit suspends, so each screen action gets its own coroutine in the activity's lifecycle
        // scope. Events of other types are dropped here.
        viewModel.eventLiveData.observe(this) { event ->
            if (event is ScreenAction) lifecycleScope.launch { screenEvents.emit(event) }
        }

        // If it's a fresh launch, show the initial fragment
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            // Show initial screen based on view model state
            showScreenForState(viewModel.initialState)
        }
        // Restore the selected button state
        savedInstanceState?.let {
            // getInt returns 0 for a missing key, so the key is checked first and "not saved"
            // stays distinct from an id of 0.
            val buttonId = if (it.containsKey(KEY_SELECTED_BUTTON_ID)) it.getInt(KEY_SELECTED_BUTTON_ID) else null
            if (buttonId != null) {
                // Matches by view id. An id that belongs to none of the three buttons leaves every
                // button unselected.
                val selectedButton = getScreenButtons().find { button -> button.id == buttonId }
                if (selectedButton != null) {
                    selectButton(selectedButton)
                }
            }
        }
    }

    /**
     * Maps each of the three states to its page and button. For example, Morphing selects
     * buttonMorphing and puts the morphing fragment in the container.
     */
    internal fun showScreenForState(state: BeforeAfterViewModel.BabScreen) {
        when (state) {
            BeforeAfterViewModel.BabScreen.Curtain -> {
                requireDependencies()
                val fragmentInfo = curtainFragmentAndTag
                showScreen(fragmentInfo, binding.buttonCurtain)
            }

            BeforeAfterViewModel.BabScreen.Morphing -> {
                requireDependencies()
                val fragmentInfo = morphingFragment
                showScreen(fragmentInfo, binding.buttonMorphing)
            }

            BeforeAfterViewModel.BabScreen.Double -> {
                requireDependencies()
                val fragmentInfo = doubleFragmentAndTag
                showScreen(fragmentInfo, binding.buttonDouble)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Find the currently selected button and save its ID
        val selectedButton = getScreenButtons().find { it.isSelected }
        selectedButton?.let {
            outState.putInt(KEY_SELECTED_BUTTON_ID, it.id)
        }
    }

    // region Fragment Management
    private fun showScreen(fragmentInfo: FragmentAndTag, buttonToSelect: Button) {
        // The button is marked before the transaction. commit is asynchronous, so the new page
        // appears after this method returns.
        selectButton(buttonToSelect)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // replace removes whatever page the container holds and adds this one under its tag.
        transaction.replace(binding.fragmentContainer.id, fragmentInfo.fragment, fragmentInfo.tag)
        transaction.commit()
        pendingTransition?.dismiss()
    }

    private fun getScreenButtons(): List<Button> {
        return listOf(binding.buttonCurtain, binding.buttonMorphing, binding.buttonDouble)
    }

    private fun selectButton(selectedButton: Button) {
        // Clearing all three first keeps the selection exclusive.
        getScreenButtons().forEach { button ->
            button.isSelected = false
        }
        selectedButton.isSelected = true
    }
    // endregion

    /** Makes the screen's view model for the patient of the intent; the pages share it. */
    inner class BeforeAfterViewModelFactory : ViewModelProvider.Factory {
        /**
         * The factory ignores modelClass and always builds a BeforeAfterViewModel, so the cast
         * holds only when that class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BeforeAfterViewModel(application, patientIdentity) as T
    }

    companion object {
        private const val KEY_SELECTED_BUTTON_ID = "BeforeAfterActivity_SelectedScreenButtonId"

        /** A failed measurement, comparison or media load: the message in the screen's dialog. */
        fun showError(context: BeforeAfterActivity, @StringRes resId: Int) = showDialog(context, resId)

        /**
         * Every message on this screen uses this dialog. It cannot be dismissed by back or an
         * outside tap, only by its positive button.
         */
        private fun showDialog(context: BeforeAfterActivity, @StringRes resId: Int) {
            DialogBuilder(context).apply {
                setDefaultIcon()
                messageRes = resId
                positiveTextRes = 2132017234
                positiveAction = { null }
                cancelable = false
            }.createDialog().show()
        }
    }
}
