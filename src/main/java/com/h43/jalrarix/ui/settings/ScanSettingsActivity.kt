/*
 * Sets up a settings screen. onCreate inflates the layout, looks up every required child view and
 * builds the binding, throwing if one is missing. It then reads six boolean flags from the
 * launching intent, packs them with the patient identity into a PatientPresenterParam and resolves
 * a ScanSettingsPresenter from Kodein with it. Next it attaches listeners to the switches,
 * checkable groups and buttons, fills the description text and calls start on the presenter. A
 * single dialog slot, reachable as dialog and as progressDialog, holds the screen's dialog, and
 * showMessageDialog dismisses whatever is in it before showing its own; the file-level annotation
 * suppresses two Kotlin visibility diagnostics.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.settings

import androidx.activity.OnBackPressedDispatcher
import dialogs.DialogHandle
import app.di.ExtraFlags
import app.di.Retryable
import app.flow2.ScanSettingsPresenter
import app.model.PatientIdentity
import app.settings.EmptyAction
import app.settings.ScanOptionCheckedListener
import app.settings.ScanOptionClickListener
import app.settings.ScanSettingsClickHandler
import app.ui3.BaseDentalActivity
import app.util3.applySpan
import app.util3.bold
import androidx.viewbinding.ViewBindings
import app.dispatch6.ThemeColors
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.CheckableGroup
import com.h43.jalrarix.ui_kit.ImageCardSelector
import com.h43.jalrarix.ui_kit.Switch
import app.presenter.PatientPresenterParam
import ui.widgets.DialogBuilder

class ScanSettingsActivity : BaseDentalActivity(), Retryable {
    /**
     * Overrides the base class's property and is assigned in onCreate after the binding is built,
     * so any earlier access, including through basePresenter, throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ScanSettingsPresenter
    /**
     * Holds the root and nineteen child views; it is assigned in onCreate before any listener is
     * attached.
     */
    lateinit var binding: ScanSettingsBinding
    /**
     * Backing slot for the screen's one dialog handle, null while nothing is stored;
     * progressDialog delegates to this same property, so a write under either name replaces the
     * value seen under both.
     */
    private var dialog: DialogHandle? = null

    /** The loading dialog ScanSettingsCoroutine shows while the settings load (the screen's one dialog). */
    var progressDialog: DialogHandle? by this::dialog

    /**
     * Fixed value for the overridden screen name; it does not vary with the intent flags.
     */
    override val screenName = "Preferences"

    /**
     * Created once with the activity, with 0 as its second argument, and attached to secondSwitch
     * in onCreate; scanSwitch instead gets a new instance built with 1.
     */
    val preferenceChangeListener =
        ScanOptionCheckedListener(this, 0)

    /**
     * Plain getter with no caching: it returns whatever presenter holds at the moment and throws
     * if read before onCreate assigns it.
     */
    val basePresenter: ScanSettingsPresenter
        get() = presenter

    // Replaces any dialog still shown with a non-cancelable one.
    fun showMessageDialog() {
        // Dismisses whatever occupies the slot, whether it was stored here earlier or through
        // progressDialog; a null slot means there is nothing to dismiss.
        dialog?.dismiss()
        // A fresh builder on each call, so no settings carry over from one call to the next.
        val builder = DialogBuilder(this)
        // The message and button texts are given as resource IDs, not as strings.
        builder.messageRes = 2132017701
        // The settings below come after setDefaultIcon, so they are the last values assigned to the
        // builder.
        builder.setDefaultIcon()
        builder.cancelable = false
        builder.positiveTextRes = 2132019338
        builder.positiveAction = EmptyAction.FIRST
        val handle = builder.createDialog()
        // The handle is stored before show, so a later call here or a write through progressDialog
        // can find it and dismiss or replace it.
        dialog = handle
        handle.show()
    }

    /** The settings could not be loaded or saved (ScanSettingsCoroutine): the screen's error dialog. */
    fun showSaveError() = showMessageDialog()

    /**
     * Builds the screen in a fixed order: view lookups and binding, setContentView, intent flags,
     * presenter resolution, listeners, description text, and presenter start last. Because
     * presenter and binding are assigned before any listener is attached, both are set by the time
     * a listener can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot set to false; setContentView attaches the root
        // later.
        val inflate: View = getLayoutInflater().inflate(2131624007, null, false)
        // n tracks the ID of the lookup in progress, and each successful lookup sets it to the
        // next ID before trying that one. When a lookup returns null, control falls out of every
        // nested if to the throw with n still naming the missing view; for example, an absent
        // checkable group leaves n at 2131427987 when the exception is built.
        var n = 2131427417
        // This lookup has no cast, so any View type is accepted; the later lookups use a plain
        // as-cast to a specific widget type and throw ClassCastException if the view found has
        // another type.
        var dividerView: View? = ViewBindings.findChildViewById(inflate, 2131427417)
        if (dividerView != null) {
            n = 2131427418
            var description: TextView? =
                ViewBindings.findChildViewById(inflate, 2131427418) as TextView?
            if (description != null) {
                n = 2131427427
                // Switch here is the UI kit widget imported from ui_kit, not the platform class.
                var scanSwitch: Switch? = ViewBindings.findChildViewById(inflate, 2131427427) as Switch?
                if (scanSwitch != null) {
                    n = 2131427462
                    var bar: AppBar? = ViewBindings.findChildViewById(inflate, 2131427462) as AppBar?
                    if (bar != null) {
                        n = 2131427630
                        // ImageCardSelector is looked up six times under different IDs, and each
                        // result goes to its own binding argument, so swapping two IDs would
                        // quietly swap which field holds which card.
                        var imageCardSelector: ImageCardSelector? =
                            ViewBindings.findChildViewById(inflate, 2131427630) as ImageCardSelector?
                        if (imageCardSelector != null) {
                            n = 2131427680
                            var linearLayout: LinearLayout? =
                                ViewBindings.findChildViewById(inflate, 2131427680) as LinearLayout?
                            if (linearLayout != null) {
                                n = 2131427717
                                var secondaryButton: Button? =
                                    ViewBindings.findChildViewById(inflate, 2131427717) as Button?
                                if (secondaryButton != null) {
                                    n = 2131427987
                                    var checkableGroup: CheckableGroup? =
                                        ViewBindings.findChildViewById(inflate, 2131427987) as CheckableGroup?
                                    if (checkableGroup != null) {
                                        n = 2131427990
                                        var secondDescription: TextView? =
                                            ViewBindings.findChildViewById(inflate, 2131427990) as TextView?
                                        if (secondDescription != null) {
                                            n = 2131428132
                                            var secondImageCardSelector: ImageCardSelector? =
                                                ViewBindings.findChildViewById(
                                                    inflate,
                                                    2131428132
                                                ) as ImageCardSelector?
                                            if (secondImageCardSelector != null) {
                                                n = 2131428331
                                                var thirdImageCardSelector: ImageCardSelector? =
                                                    ViewBindings.findChildViewById(
                                                        inflate,
                                                        2131428331
                                                    ) as ImageCardSelector?
                                                if (thirdImageCardSelector != null) {
                                                    n = 2131428348
                                                    var primaryButton: Button? =
                                                        ViewBindings.findChildViewById(
                                                            inflate,
                                                            2131428348
                                                        ) as Button?
                                                    if (primaryButton != null) {
                                                        n = 2131428600
                                                        var tertiaryButton: Button? =
                                                            ViewBindings.findChildViewById(
                                                                inflate,
                                                                2131428600
                                                            ) as Button?
                                                        if (tertiaryButton != null) {
                                                            n = 2131428629
                                                            var secondSwitch: Switch? =
                                                                ViewBindings.findChildViewById(
                                                                    inflate,
                                                                    2131428629
                                                                ) as Switch?
                                                            if (secondSwitch != null) {
                                                                n = 2131428662
                                                                var fourthImageCardSelector: ImageCardSelector? =
                                                                    ViewBindings.findChildViewById(
                                                                        inflate,
                                                                        2131428662
                                                                    ) as ImageCardSelector?
                                                                if (fourthImageCardSelector != null) {
                                                                    n = 2131428663
                                                                    var fifthImageCardSelector: ImageCardSelector? =
                                                                        ViewBindings.findChildViewById(
                                                                            inflate,
                                                                            2131428663
                                                                        ) as ImageCardSelector?
                                                                    if (fifthImageCardSelector != null) {
                                                                        n = 2131428770
                                                                        var secondCheckableGroup: CheckableGroup? =
                                                                            ViewBindings.findChildViewById(
                                                                                inflate,
                                                                                2131428770
                                                                            ) as CheckableGroup?
                                                                        if (secondCheckableGroup != null) {
                                                                            n = 2131428771
                                                                            var thirdDescription: TextView? =
                                                                                ViewBindings.findChildViewById(
                                                                                    inflate,
                                                                                    2131428771
                                                                                ) as TextView?
                                                                            if (thirdDescription != null) {
                                                                                n = 2131428772
                                                                                var sixthImageCardSelector: ImageCardSelector? =
                                                                                    ViewBindings.findChildViewById(
                                                                                        inflate,
                                                                                        2131428772
                                                                                    ) as ImageCardSelector?
                                                                                if (sixthImageCardSelector != null) {
                                                                                    // Reached only when all nineteen lookups succeeded;
                                                                                    // the cast throws ClassCastException if the layout's
                                                                                    // root is not a ConstraintLayout.
                                                                                    val root = inflate as ConstraintLayout
                                                                                    // These positional arguments include six
                                                                                    // ImageCardSelector values, three TextViews, three
                                                                                    // Buttons, two Switches and two CheckableGroups, so
                                                                                    // swapping two of the same type still type-checks
                                                                                    // but binds the wrong view; keep this order in step
                                                                                    // with the binding's parameters.
                                                                                    binding = ScanSettingsBinding(
                                                                                        root,
                                                                                        dividerView,
                                                                                        description,
                                                                                        scanSwitch,
                                                                                        bar,
                                                                                        imageCardSelector,
                                                                                        linearLayout,
                                                                                        secondaryButton,
                                                                                        checkableGroup,
                                                                                        secondDescription,
                                                                                        secondImageCardSelector,
                                                                                        thirdImageCardSelector,
                                                                                        primaryButton,
                                                                                        tertiaryButton,
                                                                                        secondSwitch,
                                                                                        fourthImageCardSelector,
                                                                                        fifthImageCardSelector,
                                                                                        secondCheckableGroup,
                                                                                        thirdDescription,
                                                                                        sixthImageCardSelector
                                                                                    )
                                                                                    // The content view is set before the intent is read
                                                                                    // and the presenter is created, so the view
                                                                                    // hierarchy is already in place when the presenter
                                                                                    // is built and started.
                                                                                    setContentView(root)
                                                                                    // Read once here and handed, together with the
                                                                                    // flags, to PatientPresenterParam.
                                                                                    val patient: PatientIdentity =
                                                                                        patientIdentity
                                                                                    // Every extra defaults to false when the intent
                                                                                    // lacks it, so a launch with no extras yields all
                                                                                    // six flags false; each key string must match the
                                                                                    // sender's exactly.
                                                                                    val launchScanAfter = getIntent().getBooleanExtra(
                                                                                        "ScanSettingsActivity_LaucnhScanAfter",
                                                                                        false
                                                                                    )
                                                                                    // The same key is read again further down for the
                                                                                    // tertiary button text; both reads use the same key
                                                                                    // and default, so they agree.
                                                                                    val isFromPracticeApp = getIntent().getBooleanExtra(
                                                                                        "isFromPracticeApp",
                                                                                        false
                                                                                    )
                                                                                    val isDemo = getIntent().getBooleanExtra(
                                                                                        "isDemo",
                                                                                        false
                                                                                    )
                                                                                    val showDemoButton = getIntent().getBooleanExtra(
                                                                                        "EXTRA_SHOW_DEMO_BUTTON",
                                                                                        false
                                                                                    )
                                                                                    val hideOptions = getIntent().getBooleanExtra(
                                                                                        "EXTRA_HIDE_OPTIONS",
                                                                                        false
                                                                                    )
                                                                                    val hideEquipments = getIntent().getBooleanExtra(
                                                                                        "EXTRA_HIDE_EQUIPMENTS",
                                                                                        false
                                                                                    )
                                                                                    // ExtraFlags takes the flags in a different order
                                                                                    // than they are read: launchScanAfter,
                                                                                    // showDemoButton, hideOptions, hideEquipments,
                                                                                    // isFromPracticeApp, isDemo. For example, an intent
                                                                                    // carrying only isDemo = true gives
                                                                                    // ExtraFlags(false, false, false, false, false,
                                                                                    // true). All six are Boolean, so a swapped position
                                                                                    // would not be caught by the types.
                                                                                    val flags = ExtraFlags(
                                                                                        launchScanAfter,
                                                                                        showDemoButton,
                                                                                        hideOptions,
                                                                                        hideEquipments,
                                                                                        isFromPracticeApp,
                                                                                        isDemo
                                                                                    )
                                                                                    // Bundles the activity, the patient and the flags
                                                                                    // into the single argument given to the Kodein
                                                                                    // factory. The anonymous TypeReference subclasses on
                                                                                    // the next line keep both generic types available at
                                                                                    // runtime, the null tag selects the untagged
                                                                                    // binding, and reading value retrieves the instance
                                                                                    // that is cast and stored in presenter.
                                                                                    val param = PatientPresenterParam(
                                                                                        this,
                                                                                        patient,
                                                                                        flags
                                                                                    )
                                                                                    // Presenter is resolved from Kodein with the screen parameter
                                                                                    presenter = With(object : TypeReference<PatientPresenterParam>() { }, param).Instance(object : TypeReference<ScanSettingsPresenter>() { }, null).value as ScanSettingsPresenter
                                                                                    // The app bar's back button calls the dispatcher's
                                                                                    // onBackPressed, so it goes through the same
                                                                                    // registered callbacks as a system back press. Each
                                                                                    // control then gets its own listener: the two
                                                                                    // checkable groups get ScanSettingsClickHandler with
                                                                                    // 0 and 1, scanSwitch gets a new
                                                                                    // ScanOptionCheckedListener with 1, and secondSwitch
                                                                                    // gets the preferenceChangeListener field. The
                                                                                    // primary, secondary and tertiary buttons get
                                                                                    // ScanOptionClickListener with 0, 1 and 2, each
                                                                                    // receiving the activity while presenter and binding
                                                                                    // are already assigned.
                                                                                    val onBackPressedDispatcher: OnBackPressedDispatcher =
                                                                                        onBackPressedDispatcher
                                                                                    (binding.bar as AppBar).setOnBackClicked(onBackPressedDispatcher::onBackPressed)
                                                                                    (binding.checkableGroup as CheckableGroup).onCheckedItemChangeListener =
    ScanSettingsClickHandler( this, 0 )
                                                                                    (binding.scanSwitch as Switch).setOnCheckedChangeListener(
                                                                                        ScanOptionCheckedListener(
                                                                                            this,
                                                                                            1
                                                                                        )
                                                                                    )
                                                                                    (binding.secondSwitch as Switch).setOnCheckedChangeListener(
                                                                                        preferenceChangeListener
                                                                                    )
                                                                                    (binding.secondCheckableGroup as CheckableGroup).onCheckedItemChangeListener =
    ScanSettingsClickHandler( this, 1 )
                                                                                    (binding.primaryButton as Button).setOnClickListener(
                                                                                        ScanOptionClickListener(
                                                                                            this,
                                                                                            0
                                                                                        )
                                                                                    )
                                                                                    (binding.secondaryButton as Button).setOnClickListener(
                                                                                        ScanOptionClickListener(
                                                                                            this,
                                                                                            1
                                                                                        )
                                                                                    )
                                                                                    (binding.tertiaryButton as Button).setOnClickListener(
                                                                                        ScanOptionClickListener(
                                                                                            this,
                                                                                            2
                                                                                        )
                                                                                    )
                                                                                    // The tertiary button is the one control whose text
                                                                                    // depends on the intent: with isFromPracticeApp true
                                                                                    // its text is replaced by a string resource, and
                                                                                    // otherwise it keeps the text from the layout.
                                                                                    if (getIntent().getBooleanExtra(
                                                                                            "isFromPracticeApp",
                                                                                            false
                                                                                        )
                                                                                    ) {
                                                                                        (binding.tertiaryButton as Button).setText(
                                                                                            getString(2132017522)
                                                                                        )
                                                                                    }
                                                                                    // The template and the emphasized part come from
                                                                                    // separate string resources; String.format
                                                                                    // substitutes boldPart into the template using the
                                                                                    // default locale, so boldPart appears only if the
                                                                                    // template has a placeholder for it. For example, a
                                                                                    // template "Tap %s to begin" with boldPart "Start"
                                                                                    // gives "Tap Start to begin".
                                                                                    val boldPart = getString(2132019412)
                                                                                    // bold is passed boldPart and the formatted text and
                                                                                    // returns a SpannableStringBuilder; applySpan below
                                                                                    // then adds a ForegroundColorSpan tied to the same
                                                                                    // boldPart on that returned builder.
                                                                                    val builder: SpannableStringBuilder = bold(
                                                                                        boldPart,
                                                                                        String.format(
                                                                                            getString(2132019411),
                                                                                            boldPart
                                                                                        )
                                                                                    )
                                                                                    // The colour is resolved against the activity's
                                                                                    // current theme at runtime, not taken from a fixed
                                                                                    // colour value.
                                                                                    val color = ThemeColors.resolve(
                                                                                        getTheme(),
                                                                                        2130969004
                                                                                    )
                                                                                    val coloredBuilder: SpannableStringBuilder = builder.applySpan(
    boldPart,
    ForegroundColorSpan(color)
                                                                                    )
                                                                                    (binding.description as TextView).setText(
                                                                                        coloredBuilder
                                                                                    )
                                                                                    // Runs last, once the content, listeners and
                                                                                    // description are in place.
                                                                                    basePresenter.start()
                                                                                    // Returning here means the throw below is reached
                                                                                    // only from a failed lookup.
                                                                                    return
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of n, the ID whose lookup failed; getResourceName
        // itself throws Resources.NotFoundException if n has no resource name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                inflate.getResources().getResourceName(n)
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

    }
}
