/*
 * Packs many unrelated zero-argument callbacks into one class. invoke switches on caseIndex and
 * casts target to the type that case expects, so a mismatched pair throws ClassCastException.
 * Cases read or set fields on target, build maps or arrays, repeatedly run callbacks stored in
 * observer scopes, or build a MediaFormat for a video encoder. Any caseIndex outside 0 to 28,
 * negative ones included, reaches the encoder case. Cases that only act return Unit.
 */
package camera

import R9.P1_2
import android.app.Application
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.net.ConnectivityManager
import androidx.lifecycle.G0
import androidx.lifecycle.u0_2
import androidx.lifecycle.x0_2
import app.transform.O_2
import app.transform.T_2
import com.h43.jalrarix.pres.viewmodel.impl.`AttachmentDetailViewModelImpl$messageV2Store$2$invoke$$inlined$instance$default$1`
import com.h43.scanlib.ui.view.MediaController
import com.h43.scanlib.ui.view.SubwayView
import app.util3.M3_2
import app.util3.d3_2
import app.viewmodel.B0_2
import app.viewmodel.K1_2
import app.dispatch7.U_2
import io.sentry.D1_2
import io.sentry.SentryLevel as n1_2
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

/**
 * No-argument lambda whose body is chosen by [caseIndex]; [target] is the captured value.
 */
class SwitchedLambda(val caseIndex: Int, val target: Any?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Both case 0 and case 1 build Uc.c_2 from the size's a and b, with false as the
                // third argument.
                val size = ((target as N4.l).Y as Vc.c_2).d
                return Uc.c_2(size.a, size.b, false)
            }
            1 -> {
                val size = (target as Af.i_2).p as Zc.b_2
                return Uc.c_2(size.a, size.b, false)
            }
            2 -> {
                // Unchecked cast; the list gets one new element per call.
                val list = target as ArrayList<Any?>
                list.add(ia.d_2(false))
                return Unit
            }
            3 -> {
                val state = target as V0.b_2
                val policy = state.X
                // Throws when t0 is null; otherwise the policy gets both the state and its value.
                val value = state.t0 ?: throw IllegalArgumentException(
                    "Value should be initialized".toString()
                )
                return policy.a(state, value)
            }
            4 -> {
                // The whole pass over the scopes repeats while W0.t_2.a reports true for the
                // observer.
                do {
                    val observer = target as W0.t_2
                    // Under observer.f's lock, the c flag stops a nested call on the same thread
                    // from starting another pass, and finally clears c even when a callback
                    // throws.
                    synchronized(observer.f) {
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopes = observer.f
                                val size = scopes.Z
                                if (size > 0) {
                                    val content = scopes.X
                                    var index = 0
                                    do {
                                        val scope = content[index] as W0.s_2
                                        val pending = scope.g
                                        val elements = pending.b
                                        val metadata = pending.a
                                        // metadata packs eight one-byte markers per Long.
                                        // lastGroup is the index of the last Long scanned, and a
                                        // one-element array gives -1, so nothing is scanned.
                                        val lastGroup = metadata.size - 2
                                        // Invoke the scope's callback for every value stored in the set
                                        if (lastGroup >= 0) {
                                            var groupIndex = 0
                                            while (true) {
                                                var group = metadata[groupIndex]
                                                // Bit 7 of each result byte is set only when that
                                                // marker has bit 7 set and bit 0 clear, so a group
                                                // is skipped only when all eight markers have that
                                                // form.
                                                if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                                                    // Example: with lastGroup 3, groupIndex 1 gives
                                                    // (1-3).inv() = 1, and ushr 31 gives 0, so 8 slots
                                                    // are scanned. groupIndex 3 gives 0.inv() = -1, and
                                                    // ushr 31 gives 1, so 7 slots are scanned.
                                                    val slotCount = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                                                    for (slot in 0 until slotCount) {
                                                        // Only markers below 128 pass their element, found
                                                        // at groupIndex * 8 + slot, to scope.a; shifting
                                                        // right by 8 moves the next marker into the low
                                                        // byte.
                                                        if ((group and 0xffL) < 128L) {
                                                            scope.a.invoke(elements[(groupIndex shl 3) + slot])
                                                        }
                                                        group = group shr 8
                                                    }
                                                    // Only the last group scans fewer than 8 slots, so
                                                    // this ends the scan there.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (groupIndex == lastGroup) {
                                                    break
                                                }
                                                groupIndex++
                                            }
                                        }
                                        // b() runs on the set after its values are handed on, even
                                        // when none were.
                                        pending.b()
                                        index++
                                    } while (index < size)
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (W0.t_2.a(target as W0.t_2))
                return Unit
            }
            5 -> {
                val popup = target as W1.t_2
                // Returns true only when d returns a non-null value whose j() is true and the
                // popup also has a content size.
                return (W1.t_2.d(popup)
                    ?.takeIf { it.j() } != null)
                        && (popup.getPopupContentSize_bOM6tXw() != null)
            }
            6 -> {
                val argument = (target as Ye.i_2).d as? Ve.r_2
                // A missing or non-Ve.r_2 argument, or a name with no entry in Ye.e_2.b, leads to
                // an empty map.
                val retention = argument?.let {
                    Ye.e_2.b[nf.f_2.e(it.b.name)
                        .b()] as Qe.m_2?
                }

                val value = if (retention != null) {
                    sf.i_2(
                        nf.b_2.j(Me.n_2.v),
                        nf.f_2.e(retention.name)
                    )
                } else {
                    null
                }

                return value?.let {
                    mapOf(
                        Ye.c_2.c to it
                    )
                }
                    ?: emptyMap()
            }
            7 -> {
                val argument = (target as Ye.j_2).d
                // A Ve.g_2 argument supplies its own list through a(), and a Ve.r_2 is wrapped in
                // a one-element list. Any other value, null included, yields an empty map.
                val value = when (argument) {
                    is Ve.g_2 -> Ye.e_2.a(argument.a())
                    is Ve.r_2 -> Ye.e_2.a(listOf(argument))
                    else -> null
                }
                return value?.let {
                    mapOf(
                        Ye.c_2.b to it
                    )
                } ?: emptyMap()
            }
            8 -> {
                val entry = target as Z3.i_2
                val applicationContext = entry.X?.applicationContext
                // application is null when X is null or its application context is not an
                // Application.
                val application = applicationContext as? Application
                val bundle = entry.a()
                return x0_2(application, entry, bundle)
            }
            9 -> {
                (target as kotlin.jvm.internal.t_2).X = false
                return Unit
            }
            10 -> {
                return Uc.b_2((target as Zc.d_2).d)
            }
            11 -> {
                // Unit.also runs p() on the entry and then returns Unit.
                return Unit.also { (target as Z3.y_2).p() }
            }
            12 -> return Unit.also { (target as androidx.lifecycle.h_2).m = null }
            13 -> {
                return u0_2.k(target as G0)
            }
            14 -> {
                val states = (((target as app.transform.L_2).b.Y as Bd.n_2).t0 as b4.q_2).b()
                // Returns the event only if it is an O_2 whose a equals REFRESH; any other value,
                // or null, gives null.
                val event = me.n_2.L(states) as T_2?
                return if (event is O_2 && event.a == app.transform.I_2.REFRESH) event else null
            }
            15 -> {
                // it here is Unit, so f receives Unit as its argument.
                return Unit.also { (target as c4.b_2).l_2.f(it) }
            }
            16 -> {
                val scope = target as bf.d_2
                val members = ArrayList<xf.n_2>()
                for (member in (scope.c.z0.invoke() as Map<*, *>).values) {
                    val value = (scope.b.Y as af.a_2).d.a(scope.c, member as Ue.b_2)
                    // Members for which a returns null are left out, so the array can be shorter
                    // than the map.
                    if (value != null) {
                        members.add(value)
                    }
                }
                return (M3_2.c(members) as List<xf.n_2>).toTypedArray()
            }
            17 -> {
                return (target as com.github.salomonbrys.kodein.k).x0()
            }
            18 -> {
                // A null t0 throws the exception built by C1.f_2(13).
                return (target as com.github.salomonbrys.kodein.n_2).t0 ?: throw C1.f_2(13)
            }
            19 -> {
                // Returns null once the referent has been collected.
                return (target as WeakReference<*>).get()
            }
            20 -> {
                val kind = fg.c_2.b
                val serializer = target as eg.d_2
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no type
                // parameters, then wraps it together with the serializer's a.
                val descriptor = d3_2.b(
                    "kotlinx.serialization.Polymorphic",
                    kind,
                    emptyArray<fg.g_2>(),
                    ag.a_2(9, serializer)
                )
                return fg.b_2(descriptor, serializer.a)
            }
            21 -> {
                val descriptor = target as fg.h_2
                return U_2.d(descriptor, descriptor.k)
            }
            22 -> {
                (target as C.k).S()
                return Unit
            }
            23 -> {
                return gd.e_2(target as gd.d_2)
            }
            24 -> {
                val api = (target as b2.c_2).Y as Lc.b_2
                val duration = gd.m_2.v0
                // The result starts with the literal %s/ text, followed by what api.x returns for
                // the converted duration.
                return "%s/" + api.x(Rf.a_2(duration))
            }
            25 -> {
                // The lookup result is cast to P1_2, so any other type throws ClassCastException.
                return (target as B0_2).Y
                    .i(
                        `AttachmentDetailViewModelImpl$messageV2Store$2$invoke$$inlined$instance$default$1`(),
                        null
                    ) as P1_2
            }
            26 -> {
                val value = j2.b_2.b(
                    (target as K1_2).X,
                    ConnectivityManager::class.java
                )
                return value as ConnectivityManager?
            }
            27 -> {
                MediaController.refresh(target as MediaController)
                return Unit
            }
            28 -> {
                val view = target as SubwayView
                return view.build(SubwayView.state(view))
            }
            else -> {
                val encoder = target as E4.w_2
                val config = encoder.c as io.sentry.android.replay.video.a_2
                val options = encoder.b as D1_2

                // Starts from the configured bitrate and keeps it unless the codec reports it as
                // out of range.
                var videoBitrate = config.e
                try {
                    val videoCapabilities = (encoder.e as MediaCodec).codecInfo
                        .getCapabilitiesForType(config.f)
                        .videoCapabilities

                    // Example: for a supported range of 100000 to 2000000 and a configured
                    // 5000000, the clamp yields 2000000 and a debug line is logged.
                    if (!videoCapabilities.bitrateRange.contains(videoBitrate)) {
                        options.logger.m(
                            n1_2.DEBUG,
                            "Encoder doesn't support the provided bitRate: $videoBitrate, " +
                                    "the value will be clamped to the closest one"
                        )
                        videoBitrate = videoCapabilities.bitrateRange.clamp(videoBitrate)
                    }
                } catch (t: Throwable) {
                    // Any failure while reading capabilities is only logged, and the unclamped
                    // bitrate is used.
                    options.logger
                        .f(
                            n1_2.DEBUG,
                            "Could not retrieve MediaCodec info",
                            t
                        )
                }

                // config.f is the MIME type, config.b the width and config.c the height, in the
                // order createVideoFormat takes them.
                return MediaFormat.createVideoFormat(
                    config.f,
                    config.b,
                    config.c
                ).apply {
                    // The surface color format means the encoder takes frames from an input
                    // Surface rather than from byte buffers.
                    setInteger(
                        "color-format",
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                    )
                    setInteger("bitrate", videoBitrate)
                    setFloat("frame-rate", config.d)
                    // The i-frame interval is given in seconds, so a key frame is requested every
                    // 6 seconds.
                    setInteger("i-frame-interval", 6)
                }
            }
        }
    }
}
