/*
 * Packs many unrelated one-argument callbacks into one class: caseIndex, fixed at construction,
 * selects which branch of invoke runs, and captured holds the single object that branch closes
 * over. Each branch casts both its argument and captured to the types it expects, so pairing a
 * caseIndex with the wrong kind of captured object fails with a ClassCastException only when
 * invoke runs. The branches cover semantics setup, node transforms, bounded offsets, package and
 * class deserialization, screen navigation, future and cancellation wiring, type erasure, font
 * resolution, recomposer shutdown and migration bookkeeping. A caseIndex with no branch here is
 * forwarded unchanged, together with captured, to a new DependencyCallback.
 */
package app.dispatch2

import app.flow.ScanEventBase
import kotlin.jvm.functions.Function1 as OneArgFunction

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.text.Editable
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.a_2

import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.bumptech.glide.Glide
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity
import com.h43.jalrarix.ui.message.MessageComposerActivity
import com.jalrarix.ui.onboarding.NewOnboardingActivity
import com.h43.jalrarix.ui.prescan.PrescanActivity
import com.h43.jalrarix.ui.previous.PreviousScanActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryLightActivity
import com.h43.jalrarix.ui.previous.ScanDetailActivity
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.utils.LongTimeOutGlideModule

import app.events.AddProfile
import app.events.CloseRegulatory
import app.events.GalleryState
import app.events.GoHome
import app.events.HelpEvent
import app.events.HelpNoAction
import app.events.OnboardingEvent
import app.events.OnboardingNoAction
import app.events.OpenDocument
import app.events.OpenHelpCenter
import app.events.OpenLabelsFaq
import app.events.OpenLink
import app.events.OpenLiveChat
import app.events.OpenPhoto
import app.events.OpenRegulatoryLabel
import app.events.OpenShop
import app.events.PlayVideo
import app.events.RegulatoryEvent
import app.events.RegulatoryLoadFailed
import app.events.RegulatoryLoading
import app.events.Rescan
import app.events.ScanDetailEvent
import app.events.SendSupportEmail
import app.events.ShowOptions
import app.events.ShowSupportContact

import app.util3.Dialogs
import app.util3.TypeParameterCollector

import app.dispatch6.IntentExtras
import app.dispatch6.Views

import app.viewmodel.GalleryViewModel
import app.viewmodel.ScanDetailViewModel

import app.analytics.Analytics
import app.animation.AnimationValue
import app.callbacks.InputStateCallback
import app.collections.EmptyList
import app.collections.IterableUtils
import app.collections.MapUtils
import app.collections.SetUtils
import app.config.MigrationFlags
import app.db.SqlDatabase
import app.descriptors.FragmentProvider
import app.descriptors.PackageFragment
import app.descriptors.PackageFragments
import app.descriptors.SourceElement
import app.descriptors.TypeParameterDescriptor
import app.deserialization.ClassDataFinder
import app.deserialization.ClassDeserializer
import app.deserialization.ClassKey
import app.deserialization.DeserializationContext
import app.deserialized.DeserializedPackageFragment
import app.dialogs.DialogAction
import app.erasure.ErasureAttributes
import app.fonts.FontRequest
import app.fonts.FontResolver
import app.fragments.FragmentArgs
import app.graphics.LayerScope
import app.graphics.Matrix4
import app.graphics.ReusableLayerScope
import app.holders.IdCounter
import app.home.HomeLauncher
import app.input.InputState
import app.intents.IntentLauncher
import app.media.PhotoItem
import app.metadata.VersionRequirementTable
import app.database.migrations.MigrationHelper
import callbacks.DependencyCallback
import app.names.QualifiedName
import app.navigation.IntentConfigurer
import app.nodes.ModifierNode
import app.nodes.NodeOwners
import app.projections.ProjectionComputer
import app.providers.DeserializedPackageProvider
import app.refinement.TypeRefiner
import app.resources.ResourceUris
import app.runtime.Composition
import app.runtime.ProtoTypeTable
import app.runtime.Recomposer
import app.runtime.RecomposerState
import app.scans.DetailArgsWriter
import app.scans.GalleryPageListener
import app.scans.GalleryPagerAdapter
import app.scans.PhotoExtras
import app.scans.ScanDetailFragment
import app.scans.ScanPhotosFragment
import app.scopes.DeserializedClass
import app.scopes.MemberScope
import app.selection.HandleInfo
import app.selection.PositionProvider
import app.selection.SelectionKeys
import app.semantics.SemanticsConfig
import app.semantics.SemanticsProperties
import app.semantics.SemanticsReceiver
import app.semantics.SemanticsValueHolder
import app.settings2.DeviceSettings
import ui.options.OptionsFragment
import app.tracking.PropertyBag
import app.types.ErasureRequest
import app.types.KotlinType
import app.types.MapSubstitution
import app.types.RefinableType
import app.types.SupertypeState
import app.types.TypeConstructorBase
import app.types.TypeProjections
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import app.units.PixelDensity
import app.video.VideoIntents
import app.work.JobFuture

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Both properties are read-only, so an instance always runs the same branch against the same
 * captured object; the arity of 1 passed to Lambda matches the single argument of invoke.
 */
class ActionLambda2(
    val caseIndex: Int,
    val captured: Any?
) : kotlin.jvm.internal.Lambda<Any?>(1), OneArgFunction {

    /**
     * Side-effect branches return Unit; the others return a value: the consumed delta, a package
     * fragment or class (possibly null), a source element, a refined or erased type, a pixel size,
     * a counter value or a resolved font.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val u = o as SemanticsReceiver
                val c = SelectionKeys.handleInfoKey
                val cursor = HandleKind.Cursor
                // The position is read from the provider each time invoke runs, not when this
                // instance was built.
                val a1 = (captured as PositionProvider).provide()
                val z1 = HandleInfo(cursor, a1, 2, true)
                (u as SemanticsConfig).set(c, z1)
                return Unit
            }
            1 -> {
                // The transform values are forwarded only while the node is attached; for a
                // detached node the owner is never requested and the update is dropped.
                val a1 = (o as Matrix4).values
                val t = captured as ModifierNode
                if (t.isAttached()) {
                    NodeOwners.requireOwner(t).updateTransform(t, a1)
                }
                return Unit
            }
            2 -> {
                var floatValue = (o as Number).toFloat()
                val f1 = captured as FetchContinuation
                // Tentative offset if the whole delta were applied, checked against maxOffset as
                // read at this moment.
                val f2 = f1.offset.current() + floatValue
                val b1 = f1.maxOffset
                val g1 = b1.current()
                val a1 = f1.offset
                // keep the offset within [0, maxOffset]
                if (f2 > g1) {
                    // Example: offset 80, maximum 100, delta 30 gives 110, so the delta shrinks to
                    // 20 and the offset lands on 100. With offset 10 and delta -25 the next branch
                    // shrinks it to -10 and the offset lands on 0.
                    floatValue = b1.current() - a1.current()
                } else if (f2 < 0.0f) {
                    floatValue = -a1.current()
                }
                // Returning the possibly shrunken delta lets the caller see how much was consumed;
                // it is 0 when the offset already sits on a bound and the delta points past it.
                a1.assign(a1.current() + floatValue)
                return floatValue
            }
            3 -> {
                // Whitespace at both ends is trimmed before counting, so text of only spaces
                // reports a length of 0.
                val length = (o as Editable).trim().length
                (captured as MessageComposerActivity).onTextLengthChanged(length)
                return Unit
            }
            4 -> {
                val c = o as QualifiedName
                val q = captured as DeserializedPackageProvider
                // A found fragment is initialized with the provider's components before being
                // returned; a miss returns null.
                var d = q.findPackage(c)
                if (d != null) {
                    val components = q.components
                    d.initialize(components)
                } else {
                    d = null
                }
                return d
            }
            5 -> {
                // Resolution runs in stages: class factories, then the exclusion set, then class
                // data, then a new DeserializedClass whose context depends on whether the class is
                // nested.
                val f = o as ClassKey
                val g = captured as ClassDeserializer
                val analyzer = g.components
                // The first factory returning non-null wins, and its class is returned without
                // consulting the exclusion set or any class data.
                for (factory in analyzer.classFactories) {
                    val created = factory.createClass(f.classId)
                    if (created != null) {
                        return created
                    }
                }
                val a2 = f.classId
                // Excluded ids resolve to null even when class data for them exists.
                if (ClassDeserializer.excludedClassIds.contains(a2)) {
                    return null
                }
                // Class data carried on the key is used as is; only when it is absent is the
                // finder asked, and a null answer means no class.
                var b1 = f.classData
                if (b1 == null) {
                    b1 = (analyzer.classDataFinder as ClassDataFinder).findClassData(a2)
                    if (b1 == null) return null
                }
                val b = a2.outerClassId()
                val a3 = b1.nameResolver
                val b2 = b1.classProto
                val c = b1.metadataVersion
                val k1: DeserializationContext
                // No outer class id means a top-level class, whose context is built from a package
                // fragment; a nested class instead reuses the context of its already deserialized
                // outer class.
                if (b == null) {
                    val containingDeclaration = a2.packageFqName()
                    val list = ArrayList<PackageFragment>()
                    PackageFragments.collect(analyzer.packageFragmentProvider as FragmentProvider, containingDeclaration, list)
                    // first fragment that is not deserialized or that declares the class
                    var fm: PackageFragment? = null
                    for (element in list) {
                        if (element is DeserializedPackageFragment) {
                            if ((element.memberScope() as MemberScope).classNames().contains(a2.shortClassName())) {
                                fm = element
                                break
                            }
                        } else {
                            fm = element
                            break
                        }
                    }
                    // An empty fragment list, or one holding only deserialized fragments that do
                    // not list the short name, leaves the class unresolved.
                    val result = fm ?: return null
                    val parameters = b2.typeTable
                    val n0 = ProtoTypeTable(parameters)
                    // A proto with no version requirements shares the EMPTY table; any other gets
                    // a new table.
                    val g1 = if (b2.versionRequirementTable.requirements.size == 0) VersionRequirementTable.EMPTY else VersionRequirementTable()
                    val v = EmptyList
                    k1 = DeserializationContext(analyzer, a3, result, n0, g1, c, null, null, v)
                } else {
                    // Resolves the outer class recursively through the same classes function, with
                    // no class data; the nested class exists only if the outer resolves, is a
                    // DeserializedClass, and lists the nested short name among its class names.
                    val result = g.classes.invoke(ClassKey(b, null)) ?: return null
                    val bVar = result as? DeserializedClass ?: return null
                    if (!bVar.memberScope().classNames().contains(a2.shortClassName())) {
                        return null
                    }
                    k1 = bVar.context
                }
                val d1 = b1.sourceElement
                // Combines the chosen context with the proto, name resolver, metadata version and
                // source element taken from the class data.
                return DeserializedClass(k1, b2, a3, c, d1)
            }
            6 -> {
                val y0 = (captured as DeserializedPackageFragment).source
                // A null source is replaced by SourceElement.NONE, so this branch never returns
                // null.
                return y0 ?: SourceElement.NONE
            }
            7 -> {
                val i = o as InputState
                (captured as InputStateCallback).onChanged(i)
                return Unit
            }
            8 -> {
                // Singleton events are matched with ==; an event not listed, like
                // OnboardingNoAction, does nothing.
                val h3 = o as OnboardingEvent
                val equals = h3 == GoHome
                val activity = captured as NewOnboardingActivity
                if (equals) {
                    // Home is started first; the raw swipe video is then started only if
                    // VideoIntents produced an intent for it.
                    HomeLauncher.start(activity, activity.getProfile())
                    val intent = VideoIntents.fromRaw(activity, ResourceUris.rawUri(activity.getResources(), R.raw.swipe2))
                    if (intent != null) {
                        activity.startActivity(intent)
                    }
                }
                else if (h3 == PlayVideo) {
                    val intent = VideoIntents.fromUri(activity, Uri.parse(activity.getString(R.string.swipe_youtube_url)), true, true, false)
                    // Launched through resultLauncher rather than startActivity, so the video's
                    // result is delivered back to the activity.
                    activity.resultLauncher.launch(intent)
                }
                else if (h3 == AddProfile) {
                    // Comparing with true treats a null eligibility like false, so both lead to
                    // the confirm dialog with its two DialogAction callbacks.
                    if (activity.eligibility().getValue() == true) {
                        activity.stepper().goToStep(1)
                    } else {
                        Dialogs.showConfirm(
                            activity,
                            R.string.add_profile_error,
                            false,
                            DialogAction(activity, 0),
                            DialogAction(activity, 1)
                        )
                    }
                }
                else if (h3 == OnboardingNoAction) { }
                return Unit
            }
            9 -> {
                // A null argument means normal completion and leaves the signal alone; any
                // throwable cancels it.
                if ((o as Throwable?) != null) {
                    (captured as CancellationSignal).cancel()
                }
                return Unit
            }
            10 -> {
                // Mirrors a job completion onto the captured future.
                val e1 = o as Throwable?
                val m = captured as JobFuture
                if (e1 == null) {
                    // Normal completion expects the future to be finished already; if it is not,
                    // require throws IllegalArgumentException.
                    require(m.future.isDone)
                } else if (e1 is CancellationException) {
                    // Cancellation is passed on with interruption allowed instead of being stored
                    // as an exception.
                    m.future.cancel(true)
                } else {
                    val k1 = m.future
                    val cause = e1.cause
                    // One level of wrapping is removed: a throwable with a cause sets that cause,
                    // for example the inner exception of a wrapper; one without a cause is set
                    // itself.
                    k1.setException(cause ?: e1)
                }
                return Unit
            }
            11 -> {
                // Events carrying data are matched by type with is; singleton events are matched
                // by equality with ==.
                val j4 = o as HelpEvent
                val isLiveChat = j4 is OpenLiveChat
                val c = captured as OptionsFragment
                if (isLiveChat) {
                    Analytics.logEvent("Contact", "PartnerLiveChatClicked", "ButtonClicked", c.getTracking().origin)
                    c.requireContext()
                }
                else if (j4 is SendSupportEmail) {
                    val d4 = j4 as SendSupportEmail
                    // The subject string depends on isPartner; address, account, patient, app and
                    // device details come from the event.
                    IntentLauncher.sendEmail(
                        c.requireContext(),
                        c.requireContext()
                            .getString(if (d4.isPartner) R.string.support_email_partner_sub else R.string.support_email_sub),
                        d4.address,
                        d4.accountInfo,
                        d4.patientInfo,
                        d4.appInfo,
                        d4.deviceInfo
                    )
                }
                else if (j4 is OpenRegulatoryLabel) {
                    val i2 = c.getProfileId()
                    val context = c.requireContext()
                    // The configurer is applied after the profile id extra is put and before the
                    // activity is started.
                    val a = IntentConfigurer(false, null, 0)
                    val intent = Intent(context, RegulatoryLabelActivity::class.java)
                    IntentExtras.putProfileId(i2, intent)
                    a.invoke(intent)
                    context.startActivity(intent)
                }
                else if (j4 == OpenShop) {
                    // The click is logged with the fragment's tracking origin before the shop URL
                    // is opened with a VIEW action.
                    Analytics.logEvent("Help", "PartnerURLShopWhiteningClicked", "OpenView", c.getTracking().origin)
                    IntentLauncher.openAction(
                        c.requireContext(),
                        "android.intent.action.VIEW",
                        c.getString(R.string.url_shop)
                    )
                }
                else if (j4 == HelpNoAction) {
                    // nothing to do for this event
                }
                else if (j4 == OpenHelpCenter) {
                    // Presents the help center through the Intercom client, limited to the single
                    // collection id listed.
                    Intercom.client().presentContent(
                        IntercomContent.HelpCenterCollections(
                            listOf("3683768")
                        )
                    )
                }
                else if (j4 is ShowSupportContact) {
                    val h4 = j4 as ShowSupportContact
                    // Shows the subject string chosen by isPartner as a message dialog instead of
                    // sending an email.
                    Dialogs.showMessage(
                        c.requireContext(),
                        c.getString(if (h4.isPartner) R.string.support_email_partner_sub else R.string.support_email_sub)
                    )
                }
                return Unit
            }
            12 -> {
                // Copies the holder's value into the semantics receiver each time the semantics
                // block runs.
                SemanticsProperties.assign(o as SemanticsReceiver, (captured as SemanticsValueHolder).value)
                return Unit
            }
            13 -> {
                val e = o as SupertypeState
                val g = captured as TypeConstructorBase
                // The loop check runs before the supertypes are read or resolved.
                g.loopChecker()
                var a1 = e.all
                // With no computed supertypes, the default supertype is used as a one-element
                // list, or an empty list when there is none.
                if (a1.isEmpty()) {
                    val x = g.defaultSupertype()
                    val single = if (x != null) Collections.singletonList(x) else null
                    a1 = single ?: EmptyList
                }
                // A value that is already a List is passed through; any other collection is copied
                // with IterableUtils.toList first.
                val list = if (a1 is List) a1 else null
                e.resolved = g.resolve(list ?: IterableUtils.toList(a1))
                return Unit
            }
            14 -> {
                val f = o as TypeRefiner
                // The refined type is unwrapped before being returned.
                return (captured as RefinableType).refine(f).unwrap()
            }
            15 -> {
                val o_ = o as ErasureRequest
                val a1 = o_.typeParameter
                val u = captured as com.google.firebase.messaging.u_2
                val b1 = o_.attributes
                val e1 = b1.visited
                val x: KotlinType
                // A parameter whose original is already in the visited set is not expanded again;
                // its result comes from z on the captured object with the same attributes.
                if (e1 != null && e1.contains(a1.getOriginal())) {
                    x = u.z(b1)
                } else {
                    val b = a1.getDefaultType()
                    // Collects the type parameters reachable from the parameter's default type,
                    // keeping first-seen order in the LinkedHashSet.
                    val set = LinkedHashSet<TypeParameterDescriptor>()
                    TypeParameterCollector.collect(b, b, set, e1)
                    val map = set.associateBy({ s -> s.typeConstructor() }) { s ->
                        if (e1 != null && e1.contains(s)) {
                            // Parameters already visited become star projections rather than being
                            // erased again.
                            TypeProjections.starProjection(s, b1)
                        } else {
                            val e2 = b1.visited
                            // The copied attributes add the parameter being erased to the visited
                            // set, starting a singleton set when none existed, so erasing its
                            // bounds sees it as visited.
                            val x1 = app.scan.ui3.A(s, ErasureAttributes.copyOf(b1, 0, false,
                                if (e2 != null) SetUtils.plus(e2, a1) else Collections.singleton(a1),
                                null, 47))
                            ProjectionComputer.computeProjection(s, b1, x1)
                        }
                    }
                    // The projections are substituted into the parameter's upper bounds.
                    val g = app.scan.ui3.M(
                        TypeSubstitutor.create(MapSubstitution(map, false)),
                        a1.getUpperBounds(),
                        b1
                    )
                    // No computed bound falls back to z; otherwise exactly one bound is allowed,
                    // and more makes require throw with the message shown.
                    x = if (!g.backing.isEmpty()) {
                        require(g.backing.length == 1) { "Should only be one computed upper bound if no need to intersect all bounds" }
                        IterableUtils.first(g) as KotlinType
                    } else {
                        u.z(b1)
                    }
                }
                return x
            }
            17 -> {
                val f = o as LayerScope
                // The animation's current value is read on every call, so each layer pass uses the
                // latest value.
                val floatValue = ((captured as AnimationValue).current() as Number).toFloat()
                val d1 = ScanEventBase.scaledExtent(f, floatValue)
                val e1 = ScanEventBase.baseExtent(f, floatValue)
                // A base extent of 0 yields a scale of 1 instead of an infinite or NaN ratio;
                // extents 30 and 60 give 0.5.
                val f2 = if (e1 == 0.0f) 1.0f else d1 / e1
                (f as ReusableLayerScope).setScale(f2)
                (f as ReusableLayerScope).setTransformOrigin(ScanEventBase.ORIGIN)
                return Unit
            }
            18 -> {
                (o as Number).toFloat()
                // The result does not depend on the argument: it is always 56 dp converted by the
                // captured density.
                return (captured as PixelDensity).dpToPx(56)
            }
            20 -> {
                val b = o as PhotoItem
                val value2 = (captured as ScanDetailFragment).viewModel.value as ScanDetailViewModel
                // The photo is opened with the view model's scan id and the clicked item's id.
                value2.onEvent(OpenPhoto(value2.scanId, b.id))
                return Unit
            }
            22 -> {
                val b = o as PhotoItem
                val h6 = (captured as ScanPhotosFragment).getViewModel()
                // Same event as case 20, but the view model comes from getViewModel on the photos
                // fragment.
                h6.onEvent(OpenPhoto(h6.scanId, b.id))
                return Unit
            }
            24 -> {
                // Returns the value before incrementing, so a counter at 0 yields 0, then 1, then
                // 2; the atomic update keeps concurrent callers from receiving the same value, and
                // past Int.MAX_VALUE it wraps to negative values.
                return ((captured as IdCounter).counter as AtomicInteger).getAndIncrement()
            }
            25 -> {
                val r = o as FontRequest
                val b1 = r.weight
                val d1 = r.synthesis
                val e1 = r.cacheKey
                val c = r.style
                // The copy keeps weight, style, synthesis and cache key but passes null as the
                // first argument, and the resolver's value for that copy is returned.
                val r1 = FontRequest(null, b1, c, d1, e1)
                return (captured as FontResolver).resolve(r1).value
            }
            26 -> {
                val e1 = o as Throwable?
                val e2 = CancellationException("Recomposer effect job completed")
                // The job's failure, or null on normal completion, becomes the cause of the
                // cancellation.
                e2.initCause(e1)
                val recomposer = captured as Recomposer
                // Holding stateLock keeps the state change and the field updates together for any
                // code that synchronizes on the same lock.
                synchronized(recomposer.stateLock) {
                    val c = recomposer.runnerJob
                    if (c != null) {
                        // With a runner job, state moves to ShuttingDown, the runner is cancelled,
                        // pending work is dropped, and a BiCaptureLambda with case 23 and the
                        // original failure runs when the runner completes.
                        recomposer.state.updateState(null, RecomposerState.ShuttingDown)
                        c.cancel(e2)
                        recomposer.pendingWork = null
                        c.invokeOnCompletion(BiCaptureLambda(recomposer, 23, e1))
                    } else {
                        // Without a runner there is nothing to wait for, so the cancellation
                        // becomes closeCause and state goes straight to ShutDown.
                        recomposer.closeCause = e2
                        recomposer.state.updateState(null, RecomposerState.ShutDown)
                    }
                }
                return Unit
            }
            27 -> {
                (captured as Composition).recordRead(o)
                // Records the argument as a read on the captured composition.
                return Unit
            }
            28 -> {
                val a = o as SqlDatabase
                // The version is recorded only when the captured migration flag is enabled;
                // otherwise the database is left untouched.
                if ((captured as MigrationFlags).enabled) {
                    MigrationHelper.recordVersion(a, 2, "7.3.0")
                }
                return Unit
            }
            else -> return DependencyCallback(caseIndex, captured).invoke(o)
        }
    }
}
