/*
 * Registers the presentation layer's factory bindings on a Kodein.Builder. An instance is a
 * one-argument function: invoke casts its argument to the builder, imports a module built from
 * BusinessBindings, then adds twenty-one presenter entries and fifty-five view model entries, each
 * as a Bind call followed by with(factoryBinding(...)). Presenter entries are keyed by bound type,
 * argument type and an optional tag. Every view model entry shares one bound type and is told
 * apart by the canonical class name passed as its tag. The constructor values are only stored and
 * captured here; the factories that read them run later, when a lookup supplies an argument.
 */
package app.di

import android.app.Application
import android.content.Context
import screens.DirectLoginRequest
import app.dispatch2.MultiLambda
import app.flow2.EnterRouter
import app.flow2.VideoStartup
import app.flow2.GuardianPatientListPresenter
import app.flow2.HomePresenter
import app.flow2.MessageComposerPresenter
import app.flow2.MessagePresenterImpl
import app.flow2.PracticeScreen
import app.flow2.ScanSettingsPresenter
import app.presenter.PatientPresenterParam
import app.flow2.PreviousScanPresenter
import app.flow2.ScanHistoryPresenter
import app.flow2.ScanPresenter2
import app.model.PatientIdentity
import app.pipeline.TutorialSelectionPresenter
import app.scan2.BaseScanPresenter
import com.h43.jalrarix.ui.message.MessageFragment
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity
import com.h43.jalrarix.ui.previous.PreviousScanActivity
import com.h43.jalrarix.ui.previous.ScanHistoryActivity
import com.h43.jalrarix.ui.scan.ScanLibActivity
import app.flow.FinishScanContinuation
import app.flow.FlowStep
import app.flow.ViewModelFactoryLambda
import app.lookup.MapLookup
import app.status.StatusViewModel
import app.status.SyncViewModel
import app.state.Holder
import app.storage.BusinessBindings
import app.viewmodel.AchievementsViewModel
import app.viewmodel.AppViewModelFactory
import app.viewmodel.AppointmentViewModel
import app.viewmodel.AttachmentDetailViewModel
import app.viewmodel.AuthLoginViewModel
import app.viewmodel.ConnectedListViewModel
import app.viewmodel.ConnectedSettingsViewModel
import app.viewmodel.ConnectedSettingsViewModelImpl
import app.viewmodel.ContactListViewModel
import app.viewmodel.DashboardViewModel
import app.viewmodel.DirectLoginViewModel
import app.viewmodel.DoubleValueViewModel
import app.viewmodel.DrawOnPictureViewModel
import app.viewmodel.EnvironmentLoginViewModel
import app.viewmodel.PatientInfoViewModel
import app.viewmodel.AccountProfileViewModel
import app.viewmodel.ForceUpdateViewModel
import app.viewmodel.ItemListViewModel
import app.viewmodel.MessageAttachmentSendViewModel
import app.viewmodel.MessageDoctorViewModel
import app.viewmodel.MfaActivationViewModel
import app.viewmodel.NavigationViewModel
import app.viewmodel.NewOnboardingViewModel
import app.viewmodel.ObservableViewModel
import app.viewmodel.OnboardingViewModel
import app.viewmodel.PatientProfileViewModel
import app.viewmodel.PatientSearchViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.ScanCardViewModel
import app.viewmodel.ScanCenterViewModel
import app.viewmodel.ScanDetailDoctorViewModel
import app.viewmodel.ScanDetailGalleryViewModel
import app.viewmodel.ScanDetailViewModel
import app.viewmodel.ScanDetailViewModel2
import app.viewmodel.ScanUploadViewModel
import app.viewmodel.SelectionViewModel
import app.viewmodel.ServiceAwareViewModel
import app.viewmodel.ShareBadgeViewModel
import app.viewmodel.UnlockedBadgeEventViewModel
import app.equipment.Equipment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeToken
import com.github.salomonbrys.kodein.generic
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$14`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$16`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$17`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$19`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$20`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$7`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$8`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$9`
import com.h43.jalrarix.pres.NewOnboardingViewModelBindingType
import com.h43.jalrarix.pres.ObservableViewModelBindingType
import com.h43.jalrarix.pres.PatientProfileViewModelBindingType
import com.h43.jalrarix.pres.ItemListViewModelBindingType
import com.h43.jalrarix.pres.OptionsViewModelImplBindingType
import com.h43.jalrarix.pres.ScanCardViewModelBindingType
import com.h43.jalrarix.pres.StatusViewModelBindingType
import com.h43.jalrarix.pres.SyncViewModelBindingType
import com.h43.jalrarix.pres.OnboardingViewModelBindingType
import com.h43.jalrarix.pres.DoubleValueViewModelBindingType
import com.h43.jalrarix.pres.UnlockedBadgeEventViewModelBindingType
import com.h43.jalrarix.pres.NavigationViewModelBindingType
import com.h43.jalrarix.pres.AppViewModelFactoryBindingType
import com.h43.jalrarix.pres.ShareBadgeViewModelBindingType
import com.h43.jalrarix.pres.AchievementsViewModelBindingType
import com.h43.jalrarix.pres.BeforeAfterViewModelBindingType
import com.h43.jalrarix.pres.ScanDetailViewModelBindingType
import com.h43.jalrarix.pres.PatientAppMessageViewModelBindingType
import com.h43.jalrarix.pres.ConnectedListViewModelBindingType
import com.h43.jalrarix.pres.MessageListViewModelBindingType
import com.h43.jalrarix.pres.AdditionalScanCenterViewModelBindingType
import com.h43.jalrarix.pres.NotificationCenterViewModelBindingType
import com.h43.jalrarix.pres.PatientSearchViewModelBindingType
import com.h43.jalrarix.pres.RecordVideoViewModelBindingType
import com.h43.jalrarix.pres.RegulatoryViewModelBindingType
import com.h43.jalrarix.pres.MaintenanceViewModelBindingType
import com.h43.jalrarix.pres.DashboardViewModelBindingType
import com.h43.jalrarix.pres.MessageDoctorViewModelBindingType
import com.h43.jalrarix.pres.ReviewViewModelBindingType
import com.h43.jalrarix.pres.PatientInfoViewModelBindingType
import com.h43.jalrarix.pres.AppointmentViewModelBindingType
import com.h43.jalrarix.pres.DrawOnPictureViewModelBindingType
import com.h43.jalrarix.pres.SelectionViewModelBindingType
import com.h43.jalrarix.pres.ScanDetailDoctorViewModelBindingType
import com.h43.jalrarix.pres.ScanDetailViewModel2BindingType
import com.h43.jalrarix.pres.ConnectedSettingsViewModelBindingType
import com.h43.jalrarix.pres.AttachmentDetailViewModelBindingType
import com.h43.jalrarix.pres.MessageAttachmentSendViewModelBindingType
import com.h43.jalrarix.pres.RegulatoryLabelViewModelBindingType
import com.h43.jalrarix.pres.ConnectedSettingsViewModelImplBindingType
import com.h43.jalrarix.pres.ScanUploadViewModelBindingType
import com.h43.jalrarix.pres.MfaActivationViewModelBindingType
import com.h43.jalrarix.pres.ScanCenterViewModelBindingType
import com.h43.jalrarix.pres.ForceUpdateViewModelBindingType
import com.h43.jalrarix.pres.EnvironmentLoginViewModelBindingType
import com.h43.jalrarix.pres.DirectLoginViewModelBindingType
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$13`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$14`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$15`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$16`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$17`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$18`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$27`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$28`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$31`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$32`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$33`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$34`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$37`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$38`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$39`
import com.h43.jalrarix.pres.`ModuleKt$presentationModule$1$invoke$$inlined$factory$40`
import com.h43.jalrarix.pres.`MvvmKt$bindViewModel$$inlined$bind$1`
import com.h43.jalrarix.pres.`MvvmKt$viewModelFactory$$inlined$factory$1`
import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import com.h43.jalrarix.pres.viewmodel.impl.MaintenanceViewModel
import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import com.h43.jalrarix.pres.viewmodel.impl.RecordVideoViewModel
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryViewModel
import com.h43.jalrarix.pres.viewmodel.impl.base.`ConnectedPatientViewModel$Companion$connectedPatientStateViewModelFactory$$inlined$factory$1`
import com.h43.jalrarix.pres.viewmodel.impl.base.`ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`
import com.h43.jalrarix.pres.viewmodel.impl.base.`ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`
import kotlin.jvm.internal.Lambda

// The type tokens of entries 7, 8, 9, 14, 17 and 19 are in com.h43.jalrarix.pres.PresentationModuleTokens.

/**
 * A single-argument function whose Lambda arity of 1 matches invoke's one parameter, applied to an
 * Kodein.Builder receiver. One invoke adds the business bindings, twenty typed entries and fifty-one view
 * model entries. The constructor values are captured as given and passed to the factories that use
 * them. requestKeys reaches six places: BusinessBindings, both CaptureFilterFactory entries,
 * the ScanSettingsPresenter and TutorialSelectionPresenter factories and MapLookup. Because it is a LinkedHashMap, its iteration
 * order is insertion order. defaultPatients goes only to CaptureFilterFactory.
 */
class PresentationModuleInit(
    private val context: Context,
    private val mode: Int,
    private val paymentConfig: HashMap<String, String>,
    private val requestKeys: LinkedHashMap<Any?, Any?>,
    private val defaultPatients: List<Equipment>,
    private val endpoints: List<*>,
    private val tokens: List<*>,
    private val disposer: String
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Read only when invoke computes useStubBilling, where it is OR-ed with stubBillingDefault.
     * While that default stays true, changing this field alone does not change the flag
     * BusinessBindings receives.
     */
    private val stubBillingOverride = false
    private val stubBillingDefault = true

    /**
     * The factories below are untyped lambdas; the binding takes them as creators of the token's
     * type from an argument of the argument token's type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <A, T : Any> factoryBinding(argType: TypeToken<A>, type: TypeToken<T>, creator: Function2<*, *, *>) =
        FactoryBinding(argType, type, creator as (BindingKodein, A) -> T)

    /**
     * Works in three steps whose order matters: the cast to Kodein.Builder, the import of the
     * BusinessBindings module, then the presenter and view model entries in source order. Each
     * call adds the same keys again, so a second call on one builder asks Kodein to bind keys that
     * already exist, which Kodein rejects unless overriding is allowed; apply it once per builder.
     * No factory below runs during invoke: each lambda or creator object is only stored, and
     * Kodein calls it later with the lookup's argument.
     */
    override fun invoke(receiver: Any?) {
        // The receiver must be a Kodein.Builder. Any other type, null included, makes this cast throw before
        // BusinessBindings is built or any entry below is added.
        val kodein = receiver as Kodein.Builder

        // With stubBillingOverride false and stubBillingDefault true, this is false || true, which
        // gives true. BusinessBindings is therefore always built with the flag set, and the value
        // goes nowhere else.
        val useStubBilling = stubBillingOverride || stubBillingDefault

        // The constructor values are forwarded here unchanged. This class never reads or alters
        // requestKeys itself; it only hands the same reference on, here and to the factories
        // below.
        val businessStorage = BusinessBindings(
            context,
            mode,
            paymentConfig,
            useStubBilling,
            requestKeys
        )

        // This runs once per invoke, ahead of every kodein.bind call and view model entry below. It
        // uses the BusinessBindings instance built just above, which is the only consumer of
        // context, mode and paymentConfig.
        kodein.import(Kodein.Module(init = businessStorage))

        // The presenter factories: each takes the argument its screen passes (the screen and the
        // patient, mostly) and builds the presenter. The generated tokens lost their types; the
        // entries mended so far name them from the screens that look them up.
        val provider1 = { _: BindingKodein, args: Pair<ScanHistoryActivity, PatientIdentity> -> ScanHistoryPresenter(args.first, args.second) }
        // The key is the ScanHistoryPresenter type with no tag, plus the argument token given
        // below, so a lookup must use exactly Pair<ScanHistoryActivity, PatientIdentity>. The
        // lambda ignores its BindingKodein and passes the pair's first and second elements to the
        // constructor in that order.
        val kodeinProvider1 = kodein.Bind(generic<ScanHistoryPresenter>(), null, null)
        // An entry not mended yet still takes the two generated factory tokens numbered 2n-1 and
        // 2n for bind$default$n. For example, entry 7 uses factory$13 and factory$14.
        kodeinProvider1.with(factoryBinding(
            generic<Pair<ScanHistoryActivity, PatientIdentity>>(),
            generic<ScanHistoryPresenter>(),
            provider1
        ))

        // Built like the ScanHistoryPresenter entry: the PreviousScanActivity comes first in the
        // pair and the PatientIdentity second, and the BindingKodein is unused.
        val provider2 = { _: BindingKodein, args: Pair<PreviousScanActivity, PatientIdentity> -> PreviousScanPresenter(args.first, args.second) }
        val kodeinProvider2 = kodein.Bind(generic<PreviousScanPresenter>(), null, null)
        // generic keeps the full Pair type with its element types, so the lookup's argument token
        // has to match it; a Pair<*, *> token would name a different key.
        kodeinProvider2.with(factoryBinding(
            generic<Pair<PreviousScanActivity, PatientIdentity>>(),
            generic<PreviousScanPresenter>(),
            provider2
        ))

        // EnterRouter takes its argument whole. The argument token is Observable, not a Pair, and
        // the lambda hands args straight to the constructor.
        val kodeinProvider3 = kodein.Bind(generic<EnterRouter>(), null, null)
        kodeinProvider3.with(factoryBinding(
            generic<Observable>(),
            generic<EnterRouter>(),
            { _: BindingKodein, args: Observable -> EnterRouter(args) }
        ))

        // HomePresenter is bound twice: here untagged, and below under "billing". Both use the
        // same bound type and the same Pair<*, *> argument type, so the tag is the only part of
        // the key that keeps the two entries apart.
        val kodeinProvider4 = kodein.Bind(generic<HomePresenter>(), null, null)
        // The pair's elements are cast when the factory runs, first to Expandable and second to
        // PatientIdentity. A wrong pair therefore fails with ClassCastException at lookup time
        // rather than when the entry is added. This untagged version passes null as the third
        // constructor argument.
        kodeinProvider4.with(factoryBinding(
            generic<Pair<*, *>>(),
            generic<HomePresenter>(),
            { _: BindingKodein, args: Pair<*, *> -> HomePresenter(args.first as Expandable, args.second as PatientIdentity, null) }
        ))

        // This is one of only three kodein.bind calls in this block with a non-null second argument;
        // the rest pass null. The string "billing" has to stay in step with anything that names
        // this entry by it.
        val kodeinProvider5 = kodein.Bind(generic<HomePresenter>(), "billing", null)
        // Same lambda as the untagged entry, except that MainTab.Billing replaces null. Which
        // third argument HomePresenter gets depends only on whether the lookup names the "billing"
        // tag.
        kodeinProvider5.with(factoryBinding(
            generic<Pair<*, *>>(),
            generic<HomePresenter>(),
            { _: BindingKodein, args: Pair<*, *> -> HomePresenter(args.first as Expandable, args.second as PatientIdentity, MainTab.Billing) }
        ))

        // Here the second pair element is an Int, not a PatientIdentity, and the argument token
        // records it as Pair<GuardianPatientListActivity, Int>; a lookup has to use that exact
        // type.
        val provider6 = { _: BindingKodein, args: Pair<GuardianPatientListActivity, Int> -> GuardianPatientListPresenter(args.first, args.second) }
        val kodeinProvider6 = kodein.Bind(generic<GuardianPatientListPresenter>(), null, null)
        kodeinProvider6.with(factoryBinding(
            generic<Pair<GuardianPatientListActivity, Int>>(),
            generic<GuardianPatientListPresenter>(),
            provider6
        ))

        // Both the bound type and the argument type come from the numbered ModuleKt token classes
        // rather than generic, so the key is whatever types those classes carry. The creator is a
        // TimelineFactory built with 18.
        val kodeinProvider7 = kodein.Bind(`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$7`(), null, null)
        // factoryBinding only needs a Function2 here. Its unchecked cast does not compare the
        // creator's parameter types with the tokens, so a mismatch surfaces as a
        // ClassCastException only when Kodein first calls the creator.
        kodeinProvider7.with(factoryBinding(
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$13`(),
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$14`(),
            TimelineFactory(18)
        ))

        val kodeinProvider8 = kodein.Bind(`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$8`(), null, null)
        // This factory object and the one in the next entry are distinct instances, built once per
        // invoke, but both are given the same defaultPatients list and requestKeys map references.
        kodeinProvider8.with(factoryBinding(
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$15`(),
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$16`(),
            CaptureFilterFactory(defaultPatients, requestKeys, 0)
        ))

        // CaptureFilterFactory gets the same defaultPatients and requestKeys as the entry just
        // above. Only two things differ: the last argument, which is 0 there and 1 here, and the
        // "demo" string passed to kodein.bind.
        val kodeinProvider9 = kodein.Bind(`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$9`(), "demo", null)
        // This instance is built separately from the untagged one, so each builder this class runs
        // on gets its own pair of CaptureFilterFactory objects.
        kodeinProvider9.with(factoryBinding(
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$17`(),
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$18`(),
            CaptureFilterFactory(defaultPatients, requestKeys, 1)
        ))

        // Bound under the implementation class MessagePresenterImpl, so a lookup must name that
        // exact class; Kodein matches the bound type exactly and does not match an entry through a
        // supertype.
        val provider10 = { _: BindingKodein, args: Pair<MessageFragment, PatientIdentity> -> MessagePresenterImpl(args.first, args.second) }
        val kodeinProvider10 = kodein.Bind(generic<MessagePresenterImpl>(), null, null)
        kodeinProvider10.with(factoryBinding(
            generic<Pair<MessageFragment, PatientIdentity>>(),
            generic<MessagePresenterImpl>(),
            provider10
        ))

        // Destructures PatientPresenterParam into three components and casts each one: view to
        // Scopeable, identity to PatientIdentity and isReply to the non-null Boolean. A null third
        // component therefore throws when the factory runs.
        val provider11 = { _: BindingKodein, args: PatientPresenterParam -> args.let { (view, identity, isReply) -> MessageComposerPresenter(view as Scopeable, identity as PatientIdentity, isReply as Boolean) } }
        val kodeinProvider11 = kodein.Bind(generic<MessageComposerPresenter>(), null, null)
        // PatientPresenterParam is also the argument type of the ScanSettingsPresenter entry; the
        // two keys differ only in bound type.
        kodeinProvider11.with(factoryBinding(
            generic<PatientPresenterParam>(),
            generic<MessageComposerPresenter>(),
            provider11
        ))

        // The argument token is the untyped Pair<*, *>, so the element types are checked only by
        // these casts: first to Refreshable, second to PatientIdentity.
        val provider12 = { _: BindingKodein, args: Pair<*, *> -> PracticeScreen(args.first as Refreshable, args.second as PatientIdentity) }
        val kodeinProvider12 = kodein.Bind(generic<PracticeScreen>(), null, null)
        kodeinProvider12.with(factoryBinding(
            generic<Pair<*, *>>(),
            generic<PracticeScreen>(),
            provider12
        ))

        // The lambda reads requestKeys from this instance when it runs, so every
        // ScanSettingsPresenter it builds receives the same map reference.
        val kodeinProvider13 = kodein.Bind(generic<ScanSettingsPresenter>(), null, null)
        // The third component is cast to ExtraFlags here, while the composer entry casts its third
        // component to Boolean. A PatientPresenterParam built for one of these presenters
        // therefore throws if it is passed to the other.
        kodeinProvider13.with(factoryBinding(
            generic<PatientPresenterParam>(),
            generic<ScanSettingsPresenter>(),
            { _: BindingKodein, args: PatientPresenterParam -> args.let { (view, identity, flags) -> ScanSettingsPresenter(view as Retryable, identity as PatientIdentity, requestKeys, flags as ExtraFlags) } }
        ))

        // The creator is read from TimelineFactory.FOURTEENTH_CREATOR rather than constructed
        // here, as are the creators of entries 16, 19 and 20. Among the presenter entries, only
        // entries 7 and 17 construct a TimelineFactory.
        val provider14 = TimelineFactory.FOURTEENTH_CREATOR
        val kodeinProvider14 = kodein.Bind(`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$14`(), null, null)
        kodeinProvider14.with(factoryBinding(
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$27`(),
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$28`(),
            provider14
        ))

        // TutorialSelectionPresenter shares the Pair<*, *> argument type with both HomePresenter
        // entries; its own bound type keeps the key distinct.
        val kodeinProvider15 = kodein.Bind(generic<TutorialSelectionPresenter>(), null, null)
        // Casts first to Closable and second to PatientIdentity, adds the captured requestKeys,
        // and passes false as the last constructor argument for every instance this entry builds.
        kodeinProvider15.with(factoryBinding(
            generic<Pair<*, *>>(),
            generic<TutorialSelectionPresenter>(),
            { _: BindingKodein, args: Pair<*, *> -> TutorialSelectionPresenter(args.first as Closable, args.second as PatientIdentity, requestKeys, false) }
        ))

        val provider16 = TimelineFactory.SIXTEENTH_CREATOR
        val kodeinProvider16 = kodein.Bind(`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$16`(), null, null)
        kodeinProvider16.with(factoryBinding(
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$31`(),
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$32`(),
            provider16
        ))

        // The second presenter entry tagged "demo", after the CaptureFilterFactory one. Its
        // creator is a new TimelineFactory built with 10, separate from the one built with 18 for
        // entry 7.
        val kodeinProvider17 = kodein.Bind(`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$17`(), "demo", null)
        kodeinProvider17.with(factoryBinding(
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$33`(),
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$34`(),
            TimelineFactory(10)
        ))

        // Bound as BaseScanPresenter but built as ScanPresenter2. A lookup for BaseScanPresenter
        // with a Pair<ScanLibActivity, PatientIdentity> argument receives a ScanPresenter2, while
        // a lookup naming ScanPresenter2 finds no entry.
        val kodeinProvider18 = kodein.Bind(generic<BaseScanPresenter>(), null, null)
        kodeinProvider18.with(factoryBinding(
            generic<Pair<ScanLibActivity, PatientIdentity>>(),
            generic<BaseScanPresenter>(),
            { _: BindingKodein, args: Pair<ScanLibActivity, PatientIdentity> -> ScanPresenter2(args.first, args.second) }
        ))

        val provider19 = TimelineFactory.NINETEENTH_CREATOR
        // Like entries 7, 8, 9, 14, 16, 17 and 20, this key comes only from numbered token
        // classes. The types it binds and accepts are set in those classes, not here, so a creator
        // change has to agree with them.
        val kodeinProvider19 = kodein.Bind(`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$19`(), null, null)
        kodeinProvider19.with(factoryBinding(
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$37`(),
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$38`(),
            provider19
        ))

        val provider20 = TimelineFactory.TWENTIETH_CREATOR
        val kodeinProvider20 = kodein.Bind(`ModuleKt$presentationModule$1$invoke$$inlined$bind$default$20`(), null, null)
        kodeinProvider20.with(factoryBinding(
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$39`(),
            `ModuleKt$presentationModule$1$invoke$$inlined$factory$40`(),
            provider20
        ))

        // The video screen's presenter: VideoActivity asks for it with itself as the argument.
        val kodeinProvider21 = kodein.Bind(generic<VideoStartup>(), null, null)
        // VideoStartup receives the Toggleable argument whole. This is the last presenter entry;
        // everything after it registers a view model.
        kodeinProvider21.with(factoryBinding(
            generic<Toggleable>(),
            generic<VideoStartup>(),
            { _: BindingKodein, args: Toggleable -> VideoStartup(args) }
        ))

        // View models are registered under their canonical class name.
        val viewModelProvider1 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ForceUpdateViewModel::class.java.canonicalName, null)
        // Every view model entry binds the same MvvmKt bindViewModel type token and differs by its
        // tag, the class's canonical name, here "app.viewmodel.ForceUpdateViewModel". Renaming or
        // moving a class therefore changes its key, and two classes with one canonical name would
        // collide.
        viewModelProvider1.with(factoryBinding(
            `MvvmKt$viewModelFactory$$inlined$factory$1`(),
            ForceUpdateViewModelBindingType(),
            FlowStep(9, FactoryAdapter2(Holder(), 0))
        ))

        // The first four view model entries share the MvvmKt viewModelFactory argument token and
        // wrap their creators in FlowStep, with the FlowStep values 9, 10, 11 and 8, each used
        // once.
        val viewModelProvider2 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), EnvironmentLoginViewModel::class.java.canonicalName, null)
        viewModelProvider2.with(factoryBinding(
            `MvvmKt$viewModelFactory$$inlined$factory$1`(),
            EnvironmentLoginViewModelBindingType(),
            FlowStep(10, FactoryAdapter2(ApplicationFactory(1), 1))
        ))

        val viewModelProvider3 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), DirectLoginViewModel::class.java.canonicalName, null)
        // The DirectLoginViewModel creator casts its first value to Application and its second to
        // Pair, then casts the pair's first element to the nullable DirectLoginRequest?. A (null,
        // null) pair gives a view model with no request, but a bare request not wrapped in a Pair
        // throws ClassCastException.
        viewModelProvider3.with(factoryBinding(
            `MvvmKt$viewModelFactory$$inlined$factory$1`(),
            DirectLoginViewModelBindingType(),
            // the screen hands (request, null) on (ViewModelCreator 13), as the other screens their argument pairs
            FlowStep(11, { app: Any?, request: Any? -> DirectLoginViewModel(app as Application, (request as Pair<*, *>).first as DirectLoginRequest?) })
        ))

        val viewModelProvider4 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), AuthLoginViewModel::class.java.canonicalName, null)
        // The result token is generic<AuthLoginViewModel>() instead of a BindingType class. The
        // same holds for ScanDetailGallery, ServiceAware, ContactList, AccountProfile, the prescan
        // view model and the last three entries.
        viewModelProvider4.with(factoryBinding(
            `MvvmKt$viewModelFactory$$inlined$factory$1`(),
            generic<AuthLoginViewModel>(),
            FlowStep(8, TimelineFactory(2, 19))
        ))

        // From here on, argument tokens are ConnectedViewModel or ConnectedPatientViewModel
        // factory tokens. Every entry using the connectedPatientViewModelFactory token wraps its
        // creator in ViewModelFactoryLambda, and every ViewModelFactory2 entry uses the
        // connectedViewModelFactory token.
        val viewModelProvider5 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), MaintenanceViewModel::class.java.canonicalName, null)
        // Maintenance is one of eight connectedViewModelFactory entries wrapped in
        // ViewModelFactoryLambda rather than ViewModelFactory2. The others are MessageList,
        // AdditionalScanCenter, NotificationCenter, PatientSearch, RecordVideo, Regulatory and
        // Dashboard.
        viewModelProvider5.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            MaintenanceViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 21), 29)
        ))

        val viewModelProvider6 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ConnectedSettingsViewModel::class.java.canonicalName, null)
        // ObjectFactory is always built with 3 first and always wrapped by ViewModelFactory2.
        // Across the file its second arguments run 0 to 10, each used once; this entry uses 1.
        viewModelProvider6.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            ConnectedSettingsViewModelBindingType(),
            ViewModelFactory2(ObjectFactory(3, 1), 10)
        ))

        // Across the file the ViewModelFactory2 second arguments cover 0 to 18, each once. This
        // entry takes 18, and the ConnectedSettingsViewModel entry above takes 10.
        val viewModelProvider7 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ScanCenterViewModel::class.java.canonicalName, null)
        viewModelProvider7.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            ScanCenterViewModelBindingType(),
            ViewModelFactory2(ObjectFactory(3, 10), 18)
        ))

        // Every two-argument ViewModelFactory passes 3 first, and their second arguments cover 1
        // through 29 with none repeated; MessageList takes 17.
        val viewModelProvider8 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), MessageListViewModel::class.java.canonicalName, null)
        viewModelProvider8.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            MessageListViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 17), 22)
        ))

        // This class's canonical name includes its package, so the tag here is
        // com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel.
        val viewModelProvider9 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), AdditionalScanCenterViewModel::class.java.canonicalName, null)
        viewModelProvider9.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            AdditionalScanCenterViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 18), 23)
        ))

        // NotificationCenter, PatientSearch, RecordVideo and Regulatory pair ViewModelFactory 19,
        // 20, 22 and 23 with the outer values 24, 25, 26 and 27; ViewModelFactory 21 belongs to
        // Maintenance.
        val viewModelProvider10 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), NotificationCenterViewModel::class.java.canonicalName, null)
        viewModelProvider10.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            NotificationCenterViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 19), 24)
        ))

        val viewModelProvider11 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), PatientSearchViewModel::class.java.canonicalName, null)
        viewModelProvider11.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            PatientSearchViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 20), 25)
        ))

        val viewModelProvider12 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), RecordVideoViewModel::class.java.canonicalName, null)
        viewModelProvider12.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            RecordVideoViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 22), 26)
        ))

        val viewModelProvider13 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), RegulatoryViewModel::class.java.canonicalName, null)
        viewModelProvider13.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            RegulatoryViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 23), 27)
        ))

        val viewModelProvider14 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), DashboardViewModel::class.java.canonicalName, null)
        // Dashboard's creator is an inline lambda inside ArgumentAdapter with 3. It casts the
        // first value to Application and uses as Int on the second, which is a type check, not a
        // conversion: a Long id throws here, where the Number.toInt() of the doctor home entries
        // would accept it.
        viewModelProvider14.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            DashboardViewModelBindingType(),
            ViewModelFactoryLambda(ArgumentAdapter({ app: Any?, id: Any? -> DashboardViewModel(app as Application, id as Int) }, 3), 28)
        ))

        // From MessageDoctor to ScanDetailGallery, six entries wrap ViewModelFactory(3, 24)
        // through (3, 29) in ViewModelFactory2 with 0 through 5, both numbers rising together in
        // source order.
        val viewModelProvider15 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), MessageDoctorViewModel::class.java.canonicalName, null)
        viewModelProvider15.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            MessageDoctorViewModelBindingType(),
            ViewModelFactory2(ViewModelFactory(3, 24), 0)
        ))

        val viewModelProvider16 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ReviewViewModel::class.java.canonicalName, null)
        viewModelProvider16.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            ReviewViewModelBindingType(),
            ViewModelFactory2(ViewModelFactory(3, 25), 1)
        ))

        val viewModelProvider17 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), PatientInfoViewModel::class.java.canonicalName, null)
        viewModelProvider17.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            PatientInfoViewModelBindingType(),
            ViewModelFactory2(ViewModelFactory(3, 26), 2)
        ))

        val viewModelProvider18 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), AppointmentViewModel::class.java.canonicalName, null)
        viewModelProvider18.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            AppointmentViewModelBindingType(),
            ViewModelFactory2(ViewModelFactory(3, 27), 3)
        ))

        val viewModelProvider19 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), DrawOnPictureViewModel::class.java.canonicalName, null)
        viewModelProvider19.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            DrawOnPictureViewModelBindingType(),
            ViewModelFactory2(ViewModelFactory(3, 28), 4)
        ))

        val viewModelProvider20 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ScanDetailGalleryViewModel::class.java.canonicalName, null)
        // ScanDetailGallery keeps a generic result token, like AuthLogin, and closes the run of
        // ViewModelFactory2 values 0 to 5.
        viewModelProvider20.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            generic<ScanDetailGalleryViewModel>(),
            ViewModelFactory2(ViewModelFactory(3, 29), 5)
        ))

        // From Selection on, ViewModelFactory2 wraps ObjectFactory(3, n) with n equal to 0, 2, 3,
        // 4 and 5 and the outer values 6, 7, 8, 9 and 11. Outer value 10 and ObjectFactory 1
        // belong to ConnectedSettingsViewModel above.
        val viewModelProvider21 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), SelectionViewModel::class.java.canonicalName, null)
        viewModelProvider21.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            SelectionViewModelBindingType(),
            ViewModelFactory2(ObjectFactory(3, 0), 6)
        ))

        val viewModelProvider22 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ScanDetailDoctorViewModel::class.java.canonicalName, null)
        viewModelProvider22.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            ScanDetailDoctorViewModelBindingType(),
            ViewModelFactory2(ObjectFactory(3, 2), 7)
        ))

        // ScanDetailViewModel2 and ScanDetailViewModel, which is bound near the end, are separate
        // classes with separate canonical names, so their entries do not collide.
        val viewModelProvider23 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ScanDetailViewModel2::class.java.canonicalName, null)
        viewModelProvider23.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            ScanDetailViewModel2BindingType(),
            ViewModelFactory2(ObjectFactory(3, 3), 8)
        ))

        val viewModelProvider24 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), AttachmentDetailViewModel::class.java.canonicalName, null)
        viewModelProvider24.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            AttachmentDetailViewModelBindingType(),
            ViewModelFactory2(ObjectFactory(3, 4), 9)
        ))

        val viewModelProvider25 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), MessageAttachmentSendViewModel::class.java.canonicalName, null)
        viewModelProvider25.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            MessageAttachmentSendViewModelBindingType(),
            ViewModelFactory2(ObjectFactory(3, 5), 11)
        ))

        // ServiceAware is the first entry using the connectedPatientViewModelFactory token, with
        // ViewModelFactory(3, 4) inside ViewModelFactoryLambda with 10.
        val viewModelProvider26 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ServiceAwareViewModel::class.java.canonicalName, null)
        viewModelProvider26.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            generic<ServiceAwareViewModel>(),
            ViewModelFactoryLambda(ViewModelFactory(3, 4), 10)
        ))

        // PatientAppMessage and ConnectedList also use the connectedPatientViewModelFactory token,
        // with ViewModelFactory 13 and 16 and the outer values 20 and 21.
        val viewModelProvider27 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), PatientAppMessageViewModel::class.java.canonicalName, null)
        viewModelProvider27.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            PatientAppMessageViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 13), 20)
        ))

        val viewModelProvider28 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ConnectedListViewModel::class.java.canonicalName, null)
        viewModelProvider28.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            ConnectedListViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 16), 21)
        ))

        // ObjectFactory 6 to 9 go to RegulatoryLabel, ContactList, ConnectedSettingsImpl and
        // ScanUpload, with the ViewModelFactory2 values 12, 13, 14 and 16.
        val viewModelProvider29 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), RegulatoryLabelViewModel::class.java.canonicalName, null)
        viewModelProvider29.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            RegulatoryLabelViewModelBindingType(),
            ViewModelFactory2(ObjectFactory(3, 6), 12)
        ))

        val viewModelProvider30 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ContactListViewModel::class.java.canonicalName, null)
        viewModelProvider30.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            generic<ContactListViewModel>(),
            ViewModelFactory2(ObjectFactory(3, 7), 13)
        ))

        // ObservableViewModel takes ViewModelFactory(3, 1) with outer value 3. ItemList, Options,
        // Status and Sync below follow with (3, 2)/5, (3, 3)/6, (3, 5)/8 and (3, 6)/9.
        val viewModelProvider31 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ObservableViewModel::class.java.canonicalName, null)
        viewModelProvider31.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            ObservableViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 1), 3)
        ))

        // ConnectedSettingsViewModel and ConnectedSettingsViewModelImpl are both bound, each under
        // its own canonical name, with ObjectFactory 1 and 8 respectively. A lookup by either name
        // therefore builds through a different creator.
        val viewModelProvider32 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ConnectedSettingsViewModelImpl::class.java.canonicalName, null)
        viewModelProvider32.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            ConnectedSettingsViewModelImplBindingType(),
            ViewModelFactory2(ObjectFactory(3, 8), 14)
        ))

        val viewModelProvider33 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), PatientProfileViewModel::class.java.canonicalName, null)
        // The ArgumentAdapter second arguments in this file are 0 here, 1 for ScanCardViewModel, 2
        // for OnboardingViewModel, 3 for DashboardViewModel, 4 for AccountProfileViewModel and 5 for
        // MfaActivationViewModel, each used once. This entry is the only view model that receives
        // requestKeys, through MapLookup.
        viewModelProvider33.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            PatientProfileViewModelBindingType(),
            ViewModelFactoryLambda(ArgumentAdapter(MapLookup(requestKeys), 0), 4)
        ))

        // BooleanInvertFactory is built with no arguments and wrapped in ArgumentAdapter with 4
        // and ViewModelFactory2 with 15. Apart from MfaActivation, this is the only
        // ArgumentAdapter placed inside ViewModelFactory2; the other ArgumentAdapters sit inside
        // ViewModelFactoryLambda.
        val viewModelProvider34 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), AccountProfileViewModel::class.java.canonicalName, null)
        viewModelProvider34.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            generic<AccountProfileViewModel>(),
            ViewModelFactory2(ArgumentAdapter(BooleanInvertFactory(), 4), 15)
        ))

        val viewModelProvider35 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ItemListViewModel::class.java.canonicalName, null)
        viewModelProvider35.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            ItemListViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 2), 5)
        ))

        val viewModelProvider36 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), OptionsViewModelImpl::class.java.canonicalName, null)
        viewModelProvider36.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            OptionsViewModelImplBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 3), 6)
        ))

        // TimelineFactory(15) sits inside ArgumentAdapter with 1 and ViewModelFactoryLambda with
        // 7. It is one of four TimelineFactory constructions in this file, built with 18, 10, (2,
        // 19) and 15.
        val viewModelProvider37 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ScanCardViewModel::class.java.canonicalName, null)
        viewModelProvider37.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            ScanCardViewModelBindingType(),
            ViewModelFactoryLambda(ArgumentAdapter(TimelineFactory(15), 1), 7)
        ))

        // The prescan screen's view model (PrescanActivity asks for it with its patient identity).
        val prescanViewModelProvider = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), scan.PrescanViewModel::class.java.canonicalName, null)
        // This creator is a three-parameter lambda: it casts the first value to Application and
        // the second to PatientIdentity, and ignores the third. The tag comes from
        // scan.PrescanViewModel's canonical name, package included.
        prescanViewModelProvider.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            generic<scan.PrescanViewModel>(),
            ViewModelFactoryLambda({ application: Any?, identity: Any?, _: Any? -> scan.PrescanViewModel(application as Application, identity as PatientIdentity) }, 3)
        ))

        val viewModelProvider38 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), StatusViewModel::class.java.canonicalName, null)
        viewModelProvider38.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            StatusViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 5), 8)
        ))

        val viewModelProvider39 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), SyncViewModel::class.java.canonicalName, null)
        viewModelProvider39.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            SyncViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 6), 9)
        ))

        // OnboardingViewModel's creator is an inline two-value lambda that casts the first value
        // to Application and the second to PatientIdentity. It is wrapped in ArgumentAdapter with
        // 2 and ViewModelFactoryLambda with 11.
        val viewModelProvider40 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), OnboardingViewModel::class.java.canonicalName, null)
        viewModelProvider40.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            OnboardingViewModelBindingType(),
            ViewModelFactoryLambda(ArgumentAdapter({ app: Any?, identity: Any? -> OnboardingViewModel(app as Application, identity as PatientIdentity) }, 2), 11)
        ))

        // This is one of two entries using the connectedPatientStateViewModelFactory token; the
        // other is viewmodels.DoctorHomeViewModel. Its creator is the only MultiLambda in the
        // file, built with 8 around a FactoryAdapter over the only ViewModelFactory made without
        // arguments.
        val viewModelProvider41 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), NewOnboardingViewModel::class.java.canonicalName, null)
        viewModelProvider41.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientStateViewModelFactory$$inlined$factory$1`(),
            NewOnboardingViewModelBindingType(),
            MultiLambda(8, FactoryAdapter(ViewModelFactory(), 0))
        ))

        // From DoubleValue to Achievements the pairs rise together: (3, 7)/12, (3, 8)/13, (3,
        // 9)/14, (3, 10)/15, (3, 11)/16 and (3, 12)/17. BeforeAfter then takes (3, 14)/18 and
        // ScanDetail (3, 15)/19.
        val viewModelProvider42 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), DoubleValueViewModel::class.java.canonicalName, null)
        viewModelProvider42.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            DoubleValueViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 7), 12)
        ))

        val viewModelProvider43 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), UnlockedBadgeEventViewModel::class.java.canonicalName, null)
        viewModelProvider43.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            UnlockedBadgeEventViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 8), 13)
        ))

        val viewModelProvider44 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), NavigationViewModel::class.java.canonicalName, null)
        viewModelProvider44.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            NavigationViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 9), 14)
        ))

        // Held in a local and passed as the tag below; the result is the same as the inline
        // ::class.java.canonicalName used by the other entries.
        val canonicalName = AppViewModelFactory::class.java.canonicalName
        // Like every other view model entry, this one binds the MvvmKt bindViewModel type token with
        // the name as its second argument. Its factory pair is still the ConnectedPatientViewModel
        // one, token 45.
        val viewModelProvider45 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), canonicalName, null)
        viewModelProvider45.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            AppViewModelFactoryBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 10), 15)
        ))

        val viewModelProvider46 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ShareBadgeViewModel::class.java.canonicalName, null)
        viewModelProvider46.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            ShareBadgeViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 11), 16)
        ))

        val viewModelProvider47 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), AchievementsViewModel::class.java.canonicalName, null)
        viewModelProvider47.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            AchievementsViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 12), 17)
        ))

        val viewModelProvider48 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), BeforeAfterViewModel::class.java.canonicalName, null)
        viewModelProvider48.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            BeforeAfterViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 14), 18)
        ))

        // ScanUpload's ViewModelFactory2 value 16 falls between AccountProfile's 15 and
        // MfaActivation's 17 in the 0 to 18 sequence.
        val viewModelProvider49 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ScanUploadViewModel::class.java.canonicalName, null)
        viewModelProvider49.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            ScanUploadViewModelBindingType(),
            ViewModelFactory2(ObjectFactory(3, 9), 16)
        ))

        // MfaActivation's creator is the only one that captures endpoints, tokens and disposer.
        // FinishScanContinuation receives all three with 2, inside ArgumentAdapter with 5 and
        // ViewModelFactory2 with 17.
        val viewModelProvider50 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), MfaActivationViewModel::class.java.canonicalName, null)
        viewModelProvider50.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            MfaActivationViewModelBindingType(),
            ViewModelFactory2(ArgumentAdapter(FinishScanContinuation(endpoints, tokens, disposer, 2), 5), 17)
        ))

        // ScanDetail ends the connectedPatientViewModelFactory run with ViewModelFactory(3, 15)
        // and outer value 19. (3, 13) went to PatientAppMessage and (3, 14) to BeforeAfter.
        val viewModelProvider51 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), ScanDetailViewModel::class.java.canonicalName, null)
        viewModelProvider51.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1`(),
            ScanDetailViewModelBindingType(),
            ViewModelFactoryLambda(ViewModelFactory(3, 15), 19)
        ))

        // The doctor home screen (DoctorHomeActivity, saved-state factory) and its dashboard tab
        // (app.home.HomeFragment, plain factory): both take the doctor's account id as argument.
        val viewModelProvider52 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), viewmodels.DoctorHomeViewModel::class.java.canonicalName, null)
        // A plain two-argument lambda that unpacks a nested argument: args.second is a Pair whose
        // second element must also be a Pair, and that inner pair's first element is a Number
        // turned into an Int. For example, (app, (x, (42L, null))) builds the view model with 42,
        // and a 3.9 would become 3 because toInt truncates.
        viewModelProvider52.with(factoryBinding(
            `ConnectedPatientViewModel$Companion$connectedPatientStateViewModelFactory$$inlined$factory$1`(),
            generic<viewmodels.DoctorHomeViewModel>(),
            { _: BindingKodein, args: Pair<Application, Pair<*, *>> -> viewmodels.DoctorHomeViewModel(args.first, ((args.second.second as Pair<*, *>).first as Number).toInt()) }
        ))

        // Two classes named DoctorHomeViewModel are bound, one in the viewmodels package and one
        // in homeviewmodel. Their canonical names differ by package, so the tags
        // viewmodels.DoctorHomeViewModel and homeviewmodel.DoctorHomeViewModel do not collide.
        val viewModelProvider53 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), homeviewmodel.DoctorHomeViewModel::class.java.canonicalName, null)
        // Here args.second is itself the Number: (app, 42) builds with 42, and a second element
        // that is not a Number throws ClassCastException.
        viewModelProvider53.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            generic<homeviewmodel.DoctorHomeViewModel>(),
            { _: BindingKodein, args: Pair<Application, Any?> -> homeviewmodel.DoctorHomeViewModel(args.first, (args.second as Number).toInt()) }
        ))

        // The guardian profile screen (GuardianProfileActivity, plain factory): its argument is the
        // guardian's account id paired with null (GuardianProfileArguments).
        val viewModelProvider54 = kodein.Bind(`MvvmKt$bindViewModel$$inlined$bind$1`(), viewmodels.GuardianProfileViewModelImpl::class.java.canonicalName, null)
        // args.second is cast to Pair and its first element to Number, so (app, (7, null)) gives
        // 7, while a null first element makes the Number cast throw.
        viewModelProvider54.with(factoryBinding(
            `ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1`(),
            generic<viewmodels.GuardianProfileViewModelImpl>(),
            { _: BindingKodein, args: Pair<Application, Any?> -> viewmodels.GuardianProfileViewModelImpl(args.first, ((args.second as Pair<*, *>).first as Number).toInt()) }
        ))
    }
}
