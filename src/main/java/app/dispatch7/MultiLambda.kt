/*
 * Implements one Function1 whose body is chosen by the integer kind, with the value that body
 * needs held in capture. invoke casts p1 and capture to the types the selected branch expects, so
 * a mismatched pair fails with ClassCastException. The branches label descriptors, run clipped
 * draw blocks, update replay and tracing data, clamp color components, format collection and map
 * text, build cached border drawings, scroll with a fractional carry and send mail. Each branch
 * returns either Unit or a computed value, and any kind without its own branch reaches the final
 * mail branch.
 */
package app.dispatch7

import M0.W0_2
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.widget.Button
import android.widget.TextView
import app.coroutines.CoroutineTaskRunner
import app.dialog.ItemScanRowBinding
import app.events.CanPay
import app.events.DisplayPatientBilling
import app.events.Pay
import app.events.PatientBilling
import app.events.PaymentEvent
import app.events.SendMail
import app.flow2.AccountListPresenter
import app.flow2.AccountSyncContinuation
import app.milestone.BadgeStateEvent
import app.model.Patient3 as Account
import app.navigation.ExtrasBuilder
import app.scheduling.SupportHelpers
import app.tasks.TaskRunner
import app.util3.ImageLoader
import com.google.android.filament.RenderableManager
import com.google.android.material.textfield.TextInputEditText
import com.h43.jalrarix.ui.accountlist.AccountListActivity
import com.h43.jalrarix.ui.billing.PaymentActivity
import com.h43.jalrarix.ui.faq.ContactActivity
import com.h43.jalrarix.ui_kit.ActionOneLineCell
import app.util3.c2_2
import app.util3.t2_2
import app.util3.u2_2
import app.dispatch6.U2_2
import app.dispatch6.z4_2
import io.sentry.SpanStatus as T1_2
import io.sentry.android.replay.ReplayIntegration
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import kotlin.jvm.internal.Lambda
import ui.scroll.A0_2
import q0.E0_2

/**
 * Single-argument function object shared by several lambdas: [kind] selects the body to run
 * and [capture] holds the value that body captured.
 */
class MultiLambda(@JvmField val kind: Int, @JvmField val capture: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Delegates to the primary constructor, which takes kind first and capture second.
     */
    constructor(capture: Any?, kind: Int, unused: Any?) : this(kind, capture)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 and capture itself; the when has no shared setup, so branches never
        // affect one another except through the objects they capture.
        return when (kind) {
            0 -> {
                // Registers the descriptors of capture's members a, b and c under the labels
                // "first", "second" and "third", in that order.
                val builder = p1 as fg.a_2
                val serializer = capture as hg.l0_2
                fg.a_2.a(builder, "first", serializer.a.descriptor)
                fg.a_2.a(builder, "second", serializer.b.descriptor)
                fg.a_2.a(builder, "third", serializer.c.descriptor)
                Unit
            }
            1 -> {
                val drawScope = p1 as h1.f_2
                val layer = capture as i1.b_2
                val clipPath = layer.l
                // The clipped path is taken only when both flags n and v are set and l holds a
                // path; otherwise the block draws without the clip.
                if (layer.n && layer.v && clipPath != null) {
                    val drawBlock = layer.d
                    val drawContext: b2.c_2 = drawScope.e0()
                    // The value from G() is kept so the finally block can hand it back to
                    // animation.G_2.k even if drawBlock throws; without that, a failing block
                    // would leave the clip state in place.
                    val previousSize = drawContext.G()
                    drawContext.B().g()
                    try {
                        ((drawContext.Y as h1.c_2).X as b2.c_2).B().f(clipPath, 1)
                        drawBlock.invoke(drawScope)
                    } finally {
                        animation.G_2.k(drawContext, previousSize)
                    }
                } else {
                    layer.d.invoke(drawScope)
                }
                Unit
            }
            2 -> {
                val event = p1 as i6.f_2
                (capture as i6.c_2).f(event)
                Unit
            }
            3 -> {
                val date = p1 as Date
                val integration = capture as ReplayIntegration
                // B0 is read, stepped and then read again before receiving the date, and each read
                // is checked for null, so a missing strategy simply skips that step. For example,
                // if j() returns 4, l receives 5.
                val strategy = integration.B0
                if (strategy != null) {
                    val segment = (strategy as io.sentry.android.replay.capture.e_2).j() + 1
                    strategy.l(segment)
                }
                val currentStrategy = integration.B0
                if (currentStrategy != null) {
                    (currentStrategy as io.sentry.android.replay.capture.e_2).n(date)
                }
                Unit
            }
            4 -> {
                val frames = p1 as ArrayList<Nothing>
                val recorder = capture as io.sentry.android.replay.m_2
                // The append happens while holding recorder.Y's monitor, and the branch returns
                // the same list object t0 that was appended to, not a snapshot.
                synchronized(recorder.Y) {
                    val pending = recorder.t0
                    pending.addAll(frames)
                    pending
                }
            }
            5 -> (capture as g3.v_2).Y as lg.q_2
            6 -> {
                val span = p1 as io.sentry.U_2
                val response = capture as lg.J_2
                // The status code is always recorded as an attribute, but the status derived by
                // SpanStatus.fromHttpStatusCode is passed to c only when w() returns null, so an
                // earlier value is left alone.
                span.g("http.response.status_code", response.t0)
                if (span.w() == null) {
                    span.c(T1_2.fromHttpStatusCode(response.t0))
                }
                Unit
            }
            7 -> {
                val value = (p1 as Number).toLong()
                (capture as io.sentry.protocol.n_2).x0 = value
                Unit
            }
            8 -> {
                val value = (p1 as Number).toLong()
                (capture as io.sentry.protocol.p_2).t0 = value
                Unit
            }
            9 -> {
                // When the lookup yields null, the size falls back to 0L, so the result is always
                // a new S1.j_2 and never null.
                val state = (capture as j0.n_2).e.e(p1) as W0_2?
                val size = if (state != null) (state.value as S1.j_2).a else 0L
                S1.j_2(size)
            }
            10 -> {
                val components = p1 as k0.q_2
                // Lightness and alpha are clamped to 0..1, and the two opposing color axes are
                // clamped to -0.5..0.5 before conversion. For example, a value of 0.8 in c becomes
                // 0.5, and an alpha of -0.2 becomes 0.
                var lightness = components.b
                if (lightness < 0.0f) {
                    lightness = 0.0f
                }
                if (lightness > 1.0f) {
                    lightness = 1.0f
                }
                var greenRed = components.c
                if (greenRed < -0.5f) {
                    greenRed = -0.5f
                }
                if (greenRed > 0.5f) {
                    greenRed = 0.5f
                }
                var blueYellow = components.d
                if (blueYellow < -0.5f) {
                    blueYellow = -0.5f
                }
                if (blueYellow > 0.5f) {
                    blueYellow = 0.5f
                }
                var alpha = components.a
                if (alpha < 0.0f) {
                    alpha = 0.0f
                }
                if (alpha > 1.0f) {
                    alpha = 1.0f
                }
                val color = f1.v_2.a(f1.T_2.b(lightness, greenRed, blueYellow, alpha, g1.d_2.t), capture as g1.c_2)
                f1.v_2(color)
            }
            11 -> {
                val extras = p1 as ExtrasBuilder
                // A null capture means the first-install extra is not written at all, rather than
                // written as false.
                val firstInstall = capture as Boolean?
                if (firstInstall != null) {
                    extras.put("com.h43.jalrarix.ui.patientlist.EXTRA_FIRST_INSTALL", firstInstall)
                }
                Unit
            }
            12 -> {
                val account = p1 as Account
                // Builds a sync continuation for the tapped account with the activity's presenter
                // and launches it on the presenter's runner; the runner must be a
                // CoroutineTaskRunner or the cast throws.
                val presenter: AccountListPresenter = (capture as AccountListActivity).presenter
                val runner = presenter.taskRunner as TaskRunner
                val task = AccountSyncContinuation(presenter, account, null)
                (runner as CoroutineTaskRunner).launch(task)
                Unit
            }
            13 -> {
                val node = p1 as l1.B_2
                val modifier = capture as l1.b_2
                // g receives the node first, then the optional callback i is run with the same
                // node; a null callback is skipped.
                modifier.g(node)
                val callback = modifier.i
                callback?.invoke(node)
                Unit
            }
            15 -> A0.E_2(7, capture as m6.a_2)
            // A collection that contains itself is shown as "(this Collection)" instead of
            // recursing into its own toString; any other element, including null, goes through
            // toString.
            16 -> if (p1 === (capture as me.a_2)) "(this Collection)" else p1.toString()
            17 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = capture as me.f_2
                val builder = StringBuilder()
                val key = entry.key
                // Produces "key=value", putting "(this Map)" wherever the key or value is the map
                // itself. For example, the entry 1 to "a" gives "1=a", and a null key prints as
                // "null".
                val withKey = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                withKey.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            18 -> {
                mg.b_2.a
                (capture as ng.g_2).A0_3 = true
                Unit
            }
            19 -> {
                val cacheScope = p1 as c1.d_2
                val node = capture as o0.t_2
                // The first condition requires a non-negative scaled width and a positive
                // minDimension; if either fails, the cache returns o0.r_2.Y.
                val borderWidth = node.G0
                var strokeWidthPx = 1.0f
                val result: c1.g_2
                if (cacheScope.density * borderWidth >= 0.0f && e1.f_2.c(cacheScope.X.f()) > 0.0f) {
                    if (!S1.e_2.a(node.G0, 0.0f)) {
                        // The stroke defaults to 1 px, and it is taken from the border width only
                        // when S1.e_2.a(G0, 0) is false. For example, a density of 2.625 with G0
                        // of 1 gives ceil(2.625) = 3.
                        strokeWidthPx = Math.ceil((cacheScope.density * node.G0).toDouble()).toFloat()
                    }
                    val minDimension = e1.f_2.c(cacheScope.X.f())
                    val two = 2f
                    // The stroke is capped at half of minDimension, rounded up. With a stroke of 3
                    // and a minDimension of 4, the cap is 2, so halfStroke is 1 and doubleStroke
                    // is 4. With a minDimension of 3, the cap is ceil(1.5) = 2, doubleStroke is 4
                    // > 3, and fillArea becomes true.
                    val strokeWidth = Math.min(strokeWidthPx, Math.ceil((minDimension / two).toDouble()).toFloat())
                    val halfStroke = strokeWidth / two
                    val topLeft = v4.h_2.a(halfStroke, halfStroke)
                    val borderSize = u2_2.c(
                        e1.f_2.d(cacheScope.X.f()) - strokeWidth,
                        e1.f_2.b(cacheScope.X.f()) - strokeWidth
                    )
                    val doubleStroke = strokeWidth * two
                    // When the stroke covers the whole shape, the border is drawn as a fill.
                    val fillArea = doubleStroke > e1.f_2.c(cacheScope.X.f())
                    val outline = node.I0.createOutline_Pq9zytI(cacheScope.X.f(), cacheScope.X.layoutDirection, cacheScope)
                    if (outline is f1.K_2) {
                        val brush = node.H0
                        if (!fillArea) {
                            val bitmapConfig: Int
                            val colorFilter: f1.m_2?
                            if (brush is f1.b0_2) {
                                val color = brush.a
                                colorFilter = f1.m_2(
                                    color, 5,
                                    if (Build.VERSION.SDK_INT >= 29) f1.n_2.a.a(color, 5)
                                    else PorterDuffColorFilter(f1.T_2.H(color), f1.T_2.L(5))
                                )
                                bitmapConfig = 1
                            } else {
                                bitmapConfig = 0
                                colorFilter = null
                            }
                            val pathBounds = (outline.a as f1.j_2).e()
                            // The path cache in F0 and its border path are created once and then
                            // reset and refilled on each call, so repeated cache builds reuse the
                            // same objects.
                            if (node.F0 == null) {
                                node.F0 = o0.q_2()
                            }
                            val pathCache = node.F0!!
                            var borderPath = pathCache.d
                            if (borderPath == null) {
                                borderPath = f1.T_2.h()
                                pathCache.d = borderPath
                            }
                            val androidPath = borderPath as f1.j_2
                            androidPath.h()
                            f1.O_2.a(borderPath, pathBounds)
                            androidPath.g(androidPath, outline.a, 0)
                            val bitmapRef = kotlin.jvm.internal.x_2<f1.g_2>()
                            val boundsSize = U2_2.b(
                                Math.ceil(pathBounds.d().toDouble()).toFloat().toInt(),
                                Math.ceil(pathBounds.c().toDouble()).toFloat().toInt()
                            )
                            val imageCache = node.F0!!
                            val cachedBitmap = imageCache.a
                            val cachedCanvas = imageCache.b
                            val currentConfig = if (cachedBitmap != null) f1.H_2(cachedBitmap.a()) else null
                            var configMatches = false
                            // The config counts as matching when f1.H_2.a reports the cached
                            // config against 0 as true, or otherwise when the cached config equals
                            // bitmapConfig. If there is no cached bitmap, there is no match.
                            if (currentConfig == null || !f1.H_2.a(currentConfig.a, 0)) {
                                val configAgain = if (cachedBitmap != null) f1.H_2(cachedBitmap.a()) else null
                                if (configAgain != null && bitmapConfig == configAgain.a) {
                                    configMatches = true
                                }
                            } else {
                                configMatches = true
                            }
                            val imageBitmap: f1.g_2
                            val imageCanvas: f1.s_2
                            // The cached bitmap and canvas are reused only when both exist, the
                            // layout size fits within the bitmap's width and height, and the
                            // config matches. Otherwise a new bitmap is made from the upper and
                            // lower 32 bits of boundsSize and stored back into the cache.
                            if (cachedBitmap != null && cachedCanvas != null &&
                                !(e1.f_2.d(cacheScope.X.f()) > cachedBitmap.a.width) &&
                                !(e1.f_2.b(cacheScope.X.f()) > cachedBitmap.a.height) &&
                                configMatches
                            ) {
                                imageBitmap = cachedBitmap
                                imageCanvas = cachedCanvas
                            } else {
                                imageBitmap = f1.T_2.f((boundsSize shr 32).toInt(), (boundsSize and 0xffffffffL).toInt(), bitmapConfig)
                                imageCache.a = imageBitmap
                                imageCanvas = f1.T_2.a(imageBitmap)
                                imageCache.b = imageCanvas
                            }
                            var drawScope = imageCache.c
                            if (drawScope == null) {
                                drawScope = h1.b_2()
                                imageCache.c = drawScope
                            }
                            val drawSize = U2_2.c(boundsSize)
                            val layoutDirection: S1.k = cacheScope.X.layoutDirection
                            val drawParams = drawScope.X
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            // The shared draw scope's four parameters are swapped to target the
                            // offscreen canvas, and the previous values are restored after drawing
                            // so later users of imageCache.c see the earlier state.
                            drawParams.a = cacheScope
                            drawParams.b = layoutDirection
                            drawParams.c = imageCanvas
                            drawParams.d = drawSize
                            imageCanvas.g()
                            h1.f_2.U(drawScope, f1.v_2.b, 0L, drawSize, 0.0f, 58)
                            // Drawing is shifted by the negative origin of pathBounds so the
                            // outline lands at the bitmap's origin, and the finally block below
                            // shifts it back.
                            val translateX = -pathBounds.a
                            val translateY = -pathBounds.b
                            val drawContext: b2.c_2 = drawScope.Y
                            (drawContext.Y as h1.c_2).U(translateX, translateY)
                            try {
                                h1.f_2.w(drawScope, outline.a, brush, 0.0f, h1.j_2(doubleStroke, 0.0f, 0, 0, 30), 52)
                                val one = 1f
                                // The scale grows the drawing by one pixel in each direction
                                // around the pivot. For example, a width of 100 gives a factor of
                                // 101/100 = 1.01.
                                val scaleX = (e1.f_2.d(drawScope.f()) + one) / e1.f_2.d(drawScope.f())
                                val scaleY = (e1.f_2.b(drawScope.f()) + one) / e1.f_2.b(drawScope.f())
                                val pivot = drawScope.o0()
                                val savedSize = drawContext.G()
                                drawContext.B().g()
                                try {
                                    (drawContext.Y as h1.c_2).P(scaleX, scaleY, pivot)
                                    h1.f_2.w(drawScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.B().q()
                                    drawContext.W(savedSize)
                                }
                            } finally {
                                (drawContext.Y as h1.c_2).U(-translateX, -translateY)
                            }
                            imageCanvas.q()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            imageBitmap.a.prepareToDraw()
                            bitmapRef.X = imageBitmap
                            // Returns directly from invoke with the bitmap-backed result, so the
                            // generic outline result on the next line is used only when fillArea
                            // is true.
                            return cacheScope.a(G1.n_2(pathBounds, bitmapRef, boundsSize, colorFilter))
                        }
                        result = cacheScope.a(k0.n0_2(outline, 6, brush))
                    } else if (outline is f1.M_2) {
                        val brush = node.H0
                        val simple = t2_2.b(outline.a)
                        val roundRect = outline.a
                        // When t2_2.b accepts the round rect, it is drawn from its corner radius
                        // and stroke geometry without building a path. Otherwise a path is built,
                        // and unless the area is filled, an inner rect inset by strokeWidth is
                        // combined with it to leave only the ring.
                        if (simple) {
                            val cornerRadius = roundRect.e
                            val stroke = h1.j_2(strokeWidth, 0.0f, 0, 0, 30)
                            result = cacheScope.a(o0.s_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (node.F0 == null) {
                                node.F0 = o0.q_2()
                            }
                            val pathCache = node.F0!!
                            var borderPath = pathCache.d
                            if (borderPath == null) {
                                borderPath = f1.T_2.h()
                                pathCache.d = borderPath
                            }
                            val androidPath = borderPath as f1.j_2
                            androidPath.h()
                            f1.O_2.b(androidPath, roundRect)
                            if (!fillArea) {
                                val innerPath = f1.T_2.h()
                                val innerWidth = roundRect.b() - strokeWidth
                                val innerHeight = roundRect.a() - strokeWidth
                                val topLeftRadius = z4_2.c(roundRect.e, strokeWidth)
                                val topRightRadius = z4_2.c(roundRect.f, strokeWidth)
                                val bottomLeftRadius = z4_2.c(roundRect.h, strokeWidth)
                                val bottomRightRadius = z4_2.c(roundRect.g, strokeWidth)
                                f1.O_2.b(
                                    innerPath,
                                    e1.e_2(strokeWidth, strokeWidth, innerWidth, innerHeight, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                )
                                androidPath.g(androidPath, innerPath, 0)
                            }
                            result = cacheScope.a(k0.n0_2(androidPath, 7, brush))
                        }
                    } else {
                        if (outline !is f1.L_2) {
                            throw C1.f_2(false)
                        }
                        val brush = node.H0
                        // For a plain outline, a filled border covers the full size from offset 0,
                        // while a stroked border starts at topLeft (half the stroke in from the
                        // edge) and uses the reduced borderSize.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) cacheScope.X.f() else borderSize
                        val style: h1.g_2 = if (fillArea) h1.i_2.a else h1.j_2(strokeWidth, 0.0f, 0, 0, 30)
                        result = cacheScope.a(j0.C_2(brush, offset, size, style, 1))
                    }
                } else {
                    result = cacheScope.a(o0.r_2.Y)
                }
                result
            }
            20 -> {
                val node: o0.j_2 = capture as o0.x_2
                // K0 is invoked only while J0 is true; otherwise the call does nothing.
                if (node.J0) {
                    node.K0.invoke()
                }
                Unit
            }
            21 -> {
                val delta = (p1 as Number).toFloat()
                val scrollState = capture as A0_2
                // The delta is added to the current value plus the carried fraction e, bounded to
                // 0..max, and the whole-pixel part is applied while the leftover goes back into e.
                // For example, a value of 100, a delta of 2.7 and e of 0.2 give 102.9; if that
                // stays within bounds, 3 is applied and e becomes -0.1.
                val absolute = scrollState.a.g() + delta + scrollState.e
                val newValue = c2_2.f(absolute, 0.0f, scrollState.d.g().toFloat())
                val changed = absolute != newValue
                val valueState = scrollState.a
                val consumed = newValue - valueState.g()
                val rounded = Math.round(consumed)
                valueState.i(valueState.g() + rounded)
                scrollState.e = consumed - rounded
                // When the bounds changed the sum, the branch returns the amount actually
                // consumed; otherwise it returns the full delta.
                if (changed) consumed else delta
            }
            22 -> {
                val offset = (p1 as e1.c_2).a
                val position = p0.l(offset)
                (capture as p0.n_2).a.value = position
                Unit
            }
            23 -> {
                val coordinates = p1 as v1.t_2
                (capture as q0.w0_2).U0.I0 = coordinates
                Unit
            }
            24 -> {
                val offset = (p1 as e1.c_2).a
                val state = capture as E0_2
                // Passes the state's h and g along with the offset to E0_2.a and wraps the
                // adjusted result as a new e1.c_2.
                val adjusted = E0_2.a(state, state.h, offset, state.g)
                e1.c_2(adjusted)
            }
            26 -> {
                (capture as Nf.i_2<Any?>).add(p1)
                Unit
            }
            27 -> {
                val cause = p1 as Throwable?
                val recomposer = capture as r1.D_2
                val continuation = recomposer.Z
                // The pending continuation Z receives the cause and is then cleared, so a later
                // invocation finds null and does nothing.
                continuation?.q(cause)
                recomposer.Z = null
                Unit
            }
            else -> {
                // Forwards every field of the SendMail event, including its carbon copies and
                // attachments, to SupportHelpers.sendMail with the captured activity.
                val mail = p1 as SendMail
                val recipient = mail.recipient
                val carbonCopies = mail.carbonCopies
                val attachments = mail.attachments
                SupportHelpers.sendMail(
                    capture as ContactActivity, recipient, mail.subject, mail.body, mail.chooserTitle,
                    carbonCopies, attachments
                )
                Unit
            }
        }
    }
}
