package app.faq

import account.AccountFragment
import agenda.AgendaItemView
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.media.MediaPlayer
import android.provider.Browser
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import animation.AnimationMode
import app.appointment.model.Appointment
import app.appointment.model.AppointmentSlot
import fragments.FragmentArguments
import arguments.ProfileArgument
import auth.AuthCancelled
import auth.AuthDenied
import auth.AuthExpired
import auth.AuthInvalid
import auth.AuthTimedOut
import auth.AuthUnavailable
import app.ui3.BaseFragment
import app.ui3.IntentExtrasAction
import bindings.TitleBinding
import callbacks.ActivityAction
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity
import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity
import com.h43.jalrarix.ui.home.DoctorHomeActivity
import com.h43.jalrarix.ui.login.DirectLoginActivity
import com.h43.jalrarix.ui.maintenance.MaintenanceActivity
import common.CompletionTarget
import app.dispatch6.IntentExtras
import app.dispatch6.ThemeColors
import errors.UnknownTabException
import extras.ExtrasBuilder
import extras.Marker
import forceupdate.ForceUpdateAction
import forceupdate.StaticDialogAction
import handlers.ActivityUriAction
import home.AppointmentClickListener
import home.DashboardFragment
import home.HomeFragment
import home.PlayAnimationBlock
import images.ImageItem
import inbox.InboxFragment
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import app.viewmodel.EnvironmentLoginViewModel
import messages.MessageHelper
import model.ImageGroup
import pages.HomePage
import pages.Screen
import tabs.TabOrdinals
import ui.widgets.DialogBuilder
import util.Nullables
import viewstate.AnimationState
import app.events.AuthResult
import viewstate.DirectLoginEvent
import viewstate.DirectLoginExpired
import viewstate.DirectLoginFailed
import viewstate.DirectLoginSucceeded
import viewstate.ForceUpdateEvent
import app.events.GoToStore
import viewstate.HandleAuthResult
import viewstate.ImageListState
import app.events.InstallApk
import app.events.LoadUrl
import app.events.LoginViewModel
import viewstate.MaintenanceEvent
import viewstate.MaintenanceOngoing
import viewstate.MaintenanceOver
import viewstate.NavigationAction
import viewstate.NavigationFlow
import viewstate.NavigationTarget
import app.events.OpenUrl
import app.events.PasswordReset
import viewstate.RegulatoryLabelError
import viewstate.RegulatoryLabelEvent
import viewstate.ShowDownloadPrompt
import app.events.ShowPage
import viewstate.ShowRegulatoryLabel
import viewstate.ShowUpdateFailed
import viewstate.ShowUpdateRequired
import viewstate.WebAuthEvent
import app.auth3.WebAuthFragment

/**
 * The branch is chosen by p. Each branch casts context and p1 to fixed types, so a mismatch throws
 * ClassCastException.
 */
class ActionHandler(
    val p: Int,
    val context: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Always selects branch 18, with scroll as the context.
     */
    constructor(scroll: ui.ruler.K_2, state: q0.z0_2) : this(18, scroll)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any p not listed falls through to the maintenance branch.
        when (p) {
            0 -> {
                val action = p1 as RegulatoryLabelEvent
                val activity = context as RegulatoryLabelActivity
                if (action is ShowRegulatoryLabel) {
                    activity.logger()
                    val url = action.url
                    val onMissingUrl = RegulatoryLabelAction(activity, 2)
                    // stays set only when the url has to be opened
                    var pending: Any? = Marker
                    // An empty url is treated the same as null: the missing-url action runs and
                    // nothing is opened.
                    if (url == null || url.isEmpty()) {
                        onMissingUrl.invoke()
                        pending = null
                    }
                    // Runs only while pending is still set, so the url here is non-empty.
                    Nullables.ifPresent(pending, ActivityAction(activity, 20, url))
                } else if (action == RegulatoryLabelError) {
                    MessageHelper.show(activity, 2132019243, null)
                }
            }
            25 -> {
                // Called with the event as the first argument and null as the second.
                val reducer = context as Function2<Any?, Any?, Any?>
                reducer.invoke(p1, null)
            }
            1 -> {
                (context as CompletionTarget).pending = null
            }
            26 -> {
                val action = p1 as WebAuthEvent
                val fragment = context as WebAuthFragment
                fragment.fragmentLogger()
                when (action) {
                    is LoadUrl -> (fragment.binding?.webView as WebView?)?.loadUrl(action.url)
                    is AuthResult -> {
                        // viewModel.value must be both types, or this throws ClassCastException.
                        val vm: BaseViewModel = fragment.viewModel.value as LoginViewModel as EnvironmentLoginViewModel
                        val indicator = when (action.result) {
                            // These six outcomes report false. Every other result, including any
                            // added later, reports true.
                            AuthCancelled, AuthTimedOut, AuthDenied, AuthExpired, AuthInvalid, AuthUnavailable -> false
                            else -> true
                        }
                        vm.dispatch(HandleAuthResult(action.result, indicator))
                    }
                    is PasswordReset -> {
                        val vm = fragment.viewModel.value as LoginViewModel as EnvironmentLoginViewModel
                        val target = NavigationTarget(NavigationFlow.ResetPassword, action.token)
                        // The busy state is cleared before the reset navigation is dispatched.
                        vm.setBusy(false)
                        vm.dispatch(NavigationAction(target, true))
                    }
                }
            }
            3 -> return (p1 as Pe.x_2).k().q(context as Me.k)
            18 -> {
                val floatDelta = (p1 as Number).toFloat()
                val fraction = context as ui.ruler.K_2
                val pageSize = fraction.b.n()
                val pager = fraction.b
                // A zero page size yields 0 pages. Float division would otherwise give Infinity or
                // NaN, and roundToInt throws on NaN. For example, 250 over 100 rounds to 3, and
                // -250 rounds to -2.
                val pages = (if (pageSize != 0) floatDelta / pager.n() else 0f).roundToInt()
                val target = pager.i(pager.j() + pages)
                pager.r.i(target)
            }
            17 -> {
                var floatDelta = (p1 as Number).toFloat()
                val d = context as x0.D_2
                // The product is taken as Long so large values cannot overflow Int.
                val current = d.j().toLong() * d.n()
                val position = d.c
                val currentScroll = (position.b() * d.n()).roundToLong() + current
                // The fractional remainder is carried in d.h into the next call, so small drags
                // add up instead of being lost. For example, h = 0.3 and delta 1.4 give total 1.7;
                // this moves 2 and leaves h at -0.3.
                val total = d.h + floatDelta
                val amountToMove = total.roundToLong()
                d.h = total - amountToMove
                // Deltas under 0.0001 in magnitude are returned unchanged. The carry above has
                // already been updated by then.
                if (!(abs(floatDelta) < 0.0001f)) {
                    val target = amountToMove + currentScroll
                    val coercedForTotalValue = g7.c2_2.h(target, d.g, d.f)
                    // True whenever the call above changed the target. In that case only the
                    // consumed amount is reported back.
                    val hasOverscrolled = target != coercedForTotalValue
                    val consumed = coercedForTotalValue - currentScroll
                    val consumedFloat = consumed.toFloat()
                    d.i = consumedFloat
                    // The direction flags change only when something was consumed, so a zero move
                    // keeps the last direction.
                    if (abs(consumed) != 0L) {
                        app.ui.util.E.value = consumedFloat > 0f
                        app.ui.util.F.value = consumedFloat < 0f
                    }
                    val layout = d.o.value as x0.w_2
                    val intConsumed = consumed.toInt()
                    val scrollDelta = -intConsumed
                    val pageSpacing = layout.b + layout.c
                    // shift the measured pages in place when no remeasure is needed
                    var applied = false
                    if (!layout.p) {
                        val pages = layout.a
                        if (!pages.isEmpty() && layout.j != null) {
                            val newOffset = layout.m - scrollDelta
                            // The in-place shift is allowed only while the new offset stays within
                            // [0, pageSpacing). Crossing a page boundary takes the remeasure path.
                            if (newOffset >= 0 && newOffset < pageSpacing) {
                                val fraction = if (pageSpacing != 0) scrollDelta.toFloat() / pageSpacing else 0f
                                val newFraction = layout.l - fraction
                                // The fraction must stay strictly between -0.5 and 0.5. For
                                // example, l = 0.3 with scrollDelta -30 and spacing 100 gives 0.6,
                                // so the remeasure path is taken.
                                if (layout.k != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                                    val first = pages.first() as x0.j_2
                                    val last = pages.last() as x0.j_2
                                    val endBound = layout.g
                                    val startBound = layout.f
                                    // Both the first and last page must keep a margin strictly
                                    // greater than the shift from their bounds. Otherwise items
                                    // could be shown out of range without remeasuring.
                                    if (if (scrollDelta < 0) {
                                            min(first.m + pageSpacing - startBound, last.m + pageSpacing - endBound) > -scrollDelta
                                        } else {
                                            min(startBound - first.m, endBound - last.m) > scrollDelta
                                        }
                                    ) {
                                        // Visible pages and both extra lists are moved by the same
                                        // amount so they stay consistent with each other.
                                        layout.l -= fraction
                                        layout.m -= scrollDelta
                                        val size = pages.size
                                        for (i in 0 until size) {
                                            (pages[i] as x0.j_2).a(scrollDelta)
                                        }
                                        val before = layout.q
                                        val beforeSize = before.size
                                        for (i in 0 until beforeSize) {
                                            (before[i] as x0.j_2).a(scrollDelta)
                                        }
                                        val after = layout.r
                                        val afterSize = after.size
                                        for (i in 0 until afterSize) {
                                            (after[i] as x0.j_2).a(scrollDelta)
                                        }
                                        // This flag is only ever set here, never cleared.
                                        if (!layout.n && scrollDelta > 0) {
                                            layout.n = true
                                        }
                                        d.h(layout, true)
                                        lazylist.I_2.n(app.ui.util.A)
                                        applied = true
                                    }
                                }
                            }
                        }
                    }
                    // Slow path: pixels are converted into a page fraction (0 when the size is 0)
                    // and a remeasure is requested if one is present.
                    if (!applied) {
                        val pager = position.Y as x0.D_2
                        val pageDelta = if (pager.n() == 0) 0f else intConsumed.toFloat() / pager.n()
                        val offset = position.t0 as M0.e0_2
                        offset.i(offset.g() + pageDelta)
                        val remeasurement = d.w.value as x1.D_2?
                        remeasurement?.l()
                    }
                    // When overscrolled, only the consumed part is returned so the caller can
                    // route the rest elsewhere.
                    floatDelta = if (hasOverscrolled) consumed.toFloat() else floatDelta
                }
                return floatDelta
            }
            4 -> return context as Ef.x_2
            5 -> {
                val state = p1 as ForceUpdateEvent
                val activity = context as ForceUpdateActivity
                activity.logger()
                when (state) {
                    ShowUpdateRequired -> {
                        val background = ThemeColors.resolve(activity.getTheme(), 2130969005)
                        val color = ThemeColors.resolve(activity.getTheme(), 2130968967)
                        DialogBuilder(activity).apply {
                            setIcon(2131231198, color, background)
                            title = 2132017817
                            message = 2132017816
                            positiveText = 2132017814
                            positiveAction = ForceUpdateAction(activity, 2)
                            negativeText = 2132017824
                            negativeAction = StaticDialogAction.updatePrompt
                            // These dialogs cannot be dismissed, so one of the two buttons must be
                            // chosen.
                            cancelable = false
                        }.build().show()
                    }
                    ShowUpdateFailed -> {
                        DialogBuilder(activity).apply {
                            setIcon(2131231086, null, null)
                            title = 2132017810
                            message = 2132017812
                            positiveText = 2132017811
                            positiveAction = StaticDialogAction.failurePrompt
                            negativeText = 2132017810
                            negativeAction = ForceUpdateAction(activity, 1)
                            cancelable = false
                        }.build().show()
                    }
                    is GoToStore -> {
                        val uri = state.uri
                        val intent = Intent("android.intent.action.VIEW", uri)
                        // The store package is tried first. If it is absent, the plain VIEW intent
                        // without a package is used as the fallback.
                        val storeIntent = Intent(intent).setPackage("com.android.vending")
                        // stays set only when the store could not be opened
                        var pending: Any? = Marker
                        try {
                            activity.startActivity(storeIntent)
                            pending = null
                        } catch (e: ActivityNotFoundException) {
                        }
                        Nullables.ifPresent(pending, ActivityAction(activity, 21, intent))
                    }
                    is InstallApk -> {
                        val apkState = state
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val sourceUri = apkState.uri
                            // Read permission is granted only for content URIs; other schemes get
                            // no grant flag.
                            if (sourceUri.scheme == ContentResolver.SCHEME_CONTENT) {
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            setDataAndType(sourceUri, "application/vnd.android.package-archive")
                        }
                        activity.startActivity(intent)
                    }
                    ShowDownloadPrompt -> {
                        DialogBuilder(activity).apply {
                            useDefaultIcon()
                            title = 2132017822
                            message = 2132017821
                            positiveText = 2132017827
                            positiveAction = ForceUpdateAction(activity, 0)
                            negativeText = 2132017824
                            negativeAction = StaticDialogAction.downloadPrompt
                            cancelable = false
                        }.build().show()
                    }
                    is OpenUrl -> {
                        val uri = state.uri
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Passing the app id lets a browser reuse one window for repeated links
                        // from this app.
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.packageName)
                        // stays set only when no browser could be opened
                        var pending: Any? = Marker
                        try {
                            activity.startActivity(intent)
                            pending = null
                        } catch (activityNotFound: ActivityNotFoundException) {
                        }
                        // Runs only when no activity could handle the VIEW intent.
                        Nullables.ifPresent(pending, ActivityUriAction(activity, 22, uri))
                    }
                }
            }
            2 -> (context as MediaPlayer).setOnPreparedListener(null)
            6 -> {
                // The sign is flipped on entry and on return. A move is dropped to 0 when d() or
                // b() rules out that direction.
                var floatDelta = -(p1 as Number).toFloat()
                val support = context as u0.x_2
                if ((floatDelta < 0 && !support.d()) || (floatDelta > 0 && !support.b())) {
                    floatDelta = 0f
                } else {
                    // Each drag must start with at most half a pixel left pending; the clearing
                    // step below keeps this true, so a larger value throws IllegalStateException.
                    check(abs(support.h) <= 0.5f) {
                        "entered drag with non-zero pending scroll: ${support.h}"
                    }
                    support.h += floatDelta
                    // Whole pixels are applied only once more than half a pixel has built up. For
                    // example, 0.2 pending plus 0.4 gives 0.6, which rounds to 1.
                    if (abs(support.h) > 0.5f) {
                        val state = support.f.value as u0.o_2
                        val pending = support.h
                        val roundedDelta = Math.round(pending)
                        val animator = support.c
                        val consumed = state.d(roundedDelta, !support.b)
                        // When an animator exists, its result decides success; otherwise only the
                        // state result counts.
                        if (if (consumed && animator != null) animator.d(roundedDelta, true) else consumed) {
                            support.g(state, support.b, true)
                            lazylist.I_2.n(support.v)
                            support.i(pending - support.h, state)
                        } else {
                            val job = support.k_2
                            job?.l()
                            support.i(pending - support.h, support.h())
                        }
                    }
                    // Any leftover above half a pixel after applying is taken out of the returned
                    // delta and cleared. The caller then sees it as unconsumed, and the next call
                    // passes the check above.
                    if (!(abs(support.h) <= 0.5f)) {
                        floatDelta -= support.h
                        support.h = 0f
                    }
                }
                return -floatDelta
            }
            7 -> {
                val entry = p1 as Map.Entry<*, *>
                val userTag = entry.key as ImageGroup
                val urlStrings = entry.value as List<String>
                val cards = ArrayList<ImageItem>()
                // Blank and whitespace-only strings are dropped. The group is still returned, even
                // with an empty list.
                urlStrings.forEach { url ->
                    val logoUrl = if (!url.isBlank()) {
                        ImageItem(url, (context as ImageListState).options)
                    } else {
                        null
                    }
                    if (logoUrl != null) {
                        cards.add(logoUrl)
                    }
                }
                return Pair(userTag, cards)
            }
            8 -> return A0.E_2(8, context as lazylist.J_2)
            9 -> return A0.E_2(10, context as lazylist.T_2)
            10 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val bitmap = entry.value as v1.b0_2
                val viewModel = context as v1.F_2
                val index = viewModel.C0.l(key)
                // A negative index also falls outside the range. The bitmap is disposed only then,
                // and true is returned only in that case.
                if (index !in 0 until viewModel.u0) {
                    bitmap.dispose()
                    return true
                }
                return false
            }
            12 -> {
                val options = p1 as ExtrasBuilder
                // True only when kind is exactly 1.
                options.put("com.h43.jalrarix.ui.appointment.EXTRA_IS_COMFORT_APPOINTMENT", (context as AppointmentSlot).kind == 1)
            }
            20 -> {
                val appointment = p1 as Appointment
                val itemView = context as AgendaItemView
                val listener = itemView.holder.listener as AppointmentClickListener
                listener.onAppointmentSelected(appointment)
            }
            27 -> {
                val action = p1 as DirectLoginEvent
                val loginActivity = context as DirectLoginActivity
                when (action) {
                    is DirectLoginSucceeded -> loginActivity.openSession(action.result)
                    is DirectLoginFailed -> loginActivity.navigate(Screen.ENTRY)
                    DirectLoginExpired -> {
                        Toast.makeText(loginActivity, 2132018482, Toast.LENGTH_LONG).show()
                        loginActivity.closeScreen()
                    }
                }
            }
            13 -> {
                val routable = p1 as ShowPage
                val binder = context as DoctorHomeActivity
                binder.logger()
                val destination = routable.page
                val current = binder.supportFragmentManager.findFragmentById(2131428100)
                val currentPage = if (current is InboxFragment) 2 else if (current is DashboardFragment) 1 else if (current is AccountFragment) 3 else 0
                // The fragment is replaced only when the page changes, so selecting the current
                // tab does not recreate it.
                if (currentPage != destination) {
                    // Any index other than 0 to 2 throws UnknownTabException.
                    val fragment: BaseFragment = when (TabOrdinals.indexOf(destination)) {
                        0 -> {
                            val screen = binder.profileId()
                            DashboardFragment().also { frag ->
                                FragmentArguments.withArgs(frag, ProfileArgument(screen, 15))
                            }
                        }
                        1 -> {
                            val screen = binder.profileId()
                            InboxFragment().also { frag ->
                                FragmentArguments.withArgs(frag, ProfileArgument(screen, 2))
                            }
                        }
                        2 -> {
                            val screen = binder.profileId()
                            AccountFragment().also { frag ->
                                FragmentArguments.withArgs(frag, ProfileArgument(screen, 3))
                            }
                        }
                        else -> throw UnknownTabException(false)
                    }
                    val transaction = binder.supportFragmentManager.beginTransaction()
                    transaction.replace(2131428100, fragment, null)
                    // commit is asynchronous; the new fragment is not attached when this returns.
                    transaction.commit()
                }
            }
            14 -> {
                val arguments = p1 as ExtrasBuilder
                val pageToDisplay = context as HomePage?
                if (pageToDisplay != null) {
                    arguments.put("HomeActivity_PageToDisplay", pageToDisplay)
                }
            }
            15 -> {
                val t = p1 as AnimationState
                val binder = context as HomeFragment
                if (t.mode == AnimationMode.Show) {
                    val idResourceArray = binder.requireContext().resources.obtainTypedArray(2130903042)
                    val resourcesFixedIndexes = ArrayList<Int>()
                    val length = idResourceArray.length()
                    for (index in 0 until length) {
                        val resId = idResourceArray.getResourceId(index, -1)
                        // getResourceId returns the -1 default for entries without an id, and
                        // those are skipped.
                        if (resId >= 0) {
                            resourcesFixedIndexes.add(resId)
                        }
                    }
                    // The TypedArray is released once the ids are copied and must not be read
                    // after this.
                    idResourceArray.recycle()
                    // random() throws NoSuchElementException if no id was found.
                    val idResource = resourcesFixedIndexes.random()
                    val scope = androidx.lifecycle.u0_2.j(binder)
                    val block = PlayAnimationBlock(binder, idResource, null)
                    Sf.E_2.D(scope, null, 0, androidx.lifecycle.E_2(scope, block, null), 3)
                } else {
                    binder.binding?.animationView?.visibility = View.GONE
                }
            }
            16 -> {
                val title = p1 as CharSequence
                val binder = context as TitleBinding
                binder.title.setText(title)
            }
            22 -> {
                // The flag is read through its class, so r(Unit) runs at most once while it stays
                // true, across every handler.
                if (y1.k0_2.b.compareAndSet(false, true)) {
                    (context as Uf.l).r(Unit)
                }
            }
            23 -> {
                val strategy = p1 as h1.f_2
                val canvas = strategy.e0().B()
                val onDraw = (context as y1.l0_2).t0
                // With no draw callback set, nothing is drawn.
                if (onDraw != null) {
                    onDraw.invoke(canvas, strategy.e0().Z as i1.b_2)
                }
            }
            24 -> {
                val job = p1 as M1.o_2
                // The delegate is cleared after being handed over so a second call does not pass
                // it again.
                val delegate = job.b
                if (delegate != null) {
                    job.a(delegate)
                    job.b = null
                }
                val consumer = context as y1.n0_2
                val references = consumer.d
                val count = references.Z
                var index = -1
                // Linear search by equality; only the first match is removed.
                if (count > 0) {
                    val elementData = references.X
                    var i = 0
                    do {
                        val reference: Any? = elementData[i]
                        if (reference == job) {
                            index = i
                            break
                        }
                    } while (++i < count)
                }
                val remaining = consumer.d
                if (index >= 0) {
                    remaining.p(index)
                }
                if (remaining.m()) {
                    consumer.b.invoke()
                }
            }
            11 -> {
                var delta = -(p1 as Number).toFloat()
                val vi = context as w0.y_2
                if ((delta < 0 && !vi.d()) || (delta > 0 && !vi.b())) {
                    delta = 0f
                } else {
                    // Same entry rule as the other drag branch: at most half a pixel may be
                    // pending when a drag starts, or this throws.
                    check(abs(vi.m) <= 0.5f) {
                        "entered drag with non-zero pending scroll: ${vi.m}"
                    }
                    vi.m += delta
                    if (abs(vi.m) > 0.5f) {
                        val layoutState = vi.b
                        val state = layoutState.value as w0.n_2
                        val pending = vi.m
                        val offset = pending.roundToInt()
                        // shift the measured items in place when no remeasure is needed
                        var applied = false
                        if (!state.f) {
                            val snapOffsets = state.j
                            if (!snapOffsets.isEmpty() && state.a.size != 0 && state.b.size != 0) {
                                val offsetToAlignRowStart = state.o
                                val contentEnd = state.m
                                val offsetToAlignRowEnd = contentEnd - offsetToAlignRowStart
                                var canShift = true
                                val size = snapOffsets.size
                                for (i in 0 until size) {
                                    val item = snapOffsets[i] as w0.q_2
                                    // An item whose offset would cross zero, or which is flagged
                                    // q, forces a remeasure instead of an in-place shift.
                                    if (item.q || (item.l() <= 0) != (item.l() + offset <= 0)) {
                                        canShift = false
                                        break
                                    }
                                    val itemOffset = item.l()
                                    val viewportStart = state.l
                                    val itemSize = item.m
                                    // Items that would move past the viewport start or the content
                                    // end also force a remeasure.
                                    if (itemOffset <= viewportStart &&
                                        (if (offset < 0) item.l() + itemSize - viewportStart <= -offset else viewportStart - item.l() <= offset) ||
                                        item.l() + itemSize >= offsetToAlignRowEnd &&
                                        (if (offset < 0) item.l() + itemSize - contentEnd <= -offset else contentEnd - item.l() <= offset)
                                    ) {
                                        canShift = false
                                        break
                                    }
                                }
                                if (canShift) {
                                    val length = state.b.size
                                    // A new array replaces state.b; the old one is not modified in
                                    // place.
                                    val shifted = IntArray(length)
                                    for (i in 0 until length) {
                                        shifted[i] = state.b[i] - offset
                                    }
                                    state.b = shifted
                                    val trackCount = snapOffsets.size
                                    for (i in 0 until trackCount) {
                                        val track = snapOffsets[i] as w0.q_2
                                        if (!track.q) {
                                            val trackOffset = track.r
                                            val vertical = track.d
                                            // The value is read as two 32-bit halves. The offset
                                            // goes into the low half for vertical tracks and into
                                            // the high half otherwise. For example, (10, 20) with
                                            // a vertical offset of 5 becomes (10, 25).
                                            track.r = app.dispatch6.S2_2.a(
                                                if (vertical) (trackOffset shr 32).toInt() else (trackOffset shr 32).toInt() + offset,
                                                if (vertical) (trackOffset and 0xffffffffL).toInt() + offset else (trackOffset and 0xffffffffL).toInt()
                                            )
                                            val placeableCount = track.c.size
                                            for (index in 0 until placeableCount) {
                                                val animation = track.j.a(index, track.b)
                                                if (animation != null) {
                                                    val placement = animation.l
                                                    val x = if (vertical) (placement shr 32).toInt() else (placement shr 32).toInt() + offset
                                                    animation.l = app.dispatch6.S2_2.a(
                                                        x,
                                                        if (vertical) (placement and 0xffffffffL).toInt() + offset else (placement and 0xffffffffL).toInt()
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    state.c = offset
                                    // Set once for a positive shift and never cleared here.
                                    if (!state.e && offset > 0) {
                                        state.e = true
                                    }
                                    vi.f(state, true)
                                    lazylist.I_2.n(vi.s)
                                    vi.h(pending - vi.m, state)
                                    applied = true
                                }
                            }
                        }
                        // Slow path: remeasure if possible, then report the consumed amount
                        // against the current layout state.
                        if (!applied) {
                            val remeasurement = vi.f
                            remeasurement?.l()
                            vi.h(pending - vi.m, layoutState.value as w0.n_2)
                        }
                    }
                    // Leftover above half a pixel is reported as unconsumed and cleared, so the
                    // check above holds on the next call.
                    if (!(abs(vi.m) <= 0.5f)) {
                        delta -= vi.m
                        vi.m = 0f
                    }
                }
                return -delta
            }

            19 -> {
                val flow = p1 as x1.a_2
                if (flow.P()) {
                    if (flow.a().b) {
                        flow.O()
                    }
                    val iterator = flow.a().i.entries.iterator()
                    val inputState = context as x1.E_2
                    while (iterator.hasNext()) {
                        val obj = iterator.next() as Map.Entry<*, *>
                        x1.E_2.a(
                            inputState, obj.key as v1.p_2, (obj.value as Number).toInt(),
                            flow.e()
                        )
                    }
                    var snapshot = flow.e().E0
                    // The walk over E0 must reach inputState.a.e(); the loop has no other exit.
                    while (!snapshot.equals(inputState.a.e())) {
                        for (key in inputState.c(snapshot).keys as Set<v1.p_2>) {
                            x1.E_2.a(inputState, key, inputState.d(snapshot, key), snapshot)
                        }
                        snapshot = snapshot.E0
                    }
                }
            }
            21 -> return A0.E_2(11, context as y1.g0_2)
            else -> {
                val action = p1 as MaintenanceEvent
                val binder = context as MaintenanceActivity
                when (action) {
                    is MaintenanceOver -> {
                        val profile = binder.profileId()
                        val extrasAction = IntentExtrasAction(true, null, 0)
                        val intent = Intent(binder, DoctorHomeActivity::class.java)
                        IntentExtras.putProfile(profile, intent)
                        extrasAction.invoke(intent)
                        binder.startActivity(intent)
                    }
                    is MaintenanceOngoing -> {
                        (binder.binding.progress as ProgressBar).setVisibility(View.GONE)
                        val text = binder.getString(2132018613)
                        (binder.binding.button as Button).setText(text)
                    }
                }
                return Unit
            }
        }
        // Branches without their own return yield Unit.
        return Unit
    }
}
