/*
 * Gathers small adapters in one class. Its a() reads a stored value chosen by the instance's kind,
 * e and h create bitmaps and f recycles them, and m and u point media readers at the byte range of
 * an asset file descriptor. t fills a three-field result from two lookups. The companion builds
 * typefaces and picks a renderer result. DeferredPlacementLambda calls v1.U_2.e with a placement
 * scope taken from the node when it has one, and from the owner otherwise.
 */
package app.ui

import Ef.P_2
import Ef.Q_2
import Ef.Z_2
import Ef.x_2
import N5.F_2
import Pe.S_2
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import io.sentry.android.core.z
import io.sentry.hints.h_2
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.util.ArrayList

/**
 * Library classes that R8 merged into MediaPlatformAdapter (told apart by kind): a bitmap pool and
 * media initializers, measurement flags, a module version policy, a no-op logger factory, a
 * typeface loader and a type approximator. The app's own photo-list converter stays in
 * MediaPlatformAdapter.
 */
class LibraryAdapters(
 @JvmField val kind: Int
): H5.b_2, F_2, T5.g_2, Ug.a_2, X6.c_2, h_2, o3.r_2, o7.F_2 {

    /**
     * Both arguments are ignored, and kind is always 10, a value that a() handles in its else
     * branch.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(10)

    companion object
{
    @JvmField
    var sharedInstance: LibraryAdapters? = null

    /**
     * Loads the typeface.
     *
     * @param filename the font family name or null
     * @param weight the weight for the font
     * @param style the font style value
     */
    @JvmStatic
    fun createTypeface(
        filename: String?,
        weight: L1.k,
        style: Int
    ): Typeface {
        // The plain default typeface is returned only when the style matches 0, the weight is u0
        // and there is no filename. Otherwise the family from filename, or DEFAULT when it is
        // null, is rebuilt with weight.X and with the italic flag that the style check against 1
        // gives.
        return if (L1.i_2.a(style, 0)
            && weight == L1.k.u0
            && (filename == null || filename.isEmpty())
        ) {
            Typeface.DEFAULT
        } else Typeface.create(
            filename?.let { Typeface.create(it, Typeface.NORMAL) }
                ?: Typeface.DEFAULT,
            weight.X,
            L1.i_2.a(style, 1)
        )
    }

    @JvmStatic
    fun chooseRenderer(
        resolution: S_2,
        container: cf.a_2?,
        content: x_2,
    ): P_2 {
        // Because the parameter is typed cf.a_2?, this branch only catches null, which yields
        // Q_2(3, content).
        if (container !is cf.a_2) {
            return Q_2(3, content)
        }
        var combinedModifiers = container
        // When c is false the container is replaced by b(1) before its b field is read below.
        if (!combinedModifiers.c) {
            combinedModifiers = combinedModifiers.b(1)
        }
        // Only results 0, 1 and 2 are handled; any other result throws.
        return when (u.q_2.j(combinedModifiers.b)) {
            2 -> Q_2(1, content)

            1, 0 -> {
                when (resolution.Q()) {
                    2 -> Q_2(1, uf.d_2.e(resolution).n())
                    1, 3 -> {
                        // Content with parameters gets Q_2(3, content), the same result as a
                        // missing container.
                        if (content.x().parameters.isNotEmpty()) {
                            Q_2(3, content)
                        } else {
                            Z_2.l(resolution, combinedModifiers)
                        }
                    }
                    else -> throw NullPointerException()
                }
            }
            else -> throw C1.f_2(false)
        }
    }
    }

    // Reads the measurement flag selected by kind.
    override fun a(): Any? {
        // Each branch first calls get() on its Y holder and then reads its value. Kind 24 narrows
        // the Long to Int, which truncates values outside Int range. Every kind other than 24 to
        // 28, such as 10 from the secondary constructor, returns the nullable String.
        return when (kind) {
            24 -> {
                Q2_2.Y.get()
                (S2_2.P.a() as Long).toInt()
            }
            25 -> {
                Q2_2.Y.get()
                S2_2.w.a() as Long
            }
            26 -> {
                Q2_2.Y.get()
                S2_2.W.a() as Long
            }
            27 -> {
                R3_2.Y.get()
                T3_2.a.a() as Boolean
            }
            28 -> {
                b3_2.Y.get()
                d3_2.d.a() as Boolean
            }
            else -> {
                Q2_2.Y.get()
                S2_2.F.a() as String?
            }
        }
    }

    override fun b(resource: T5.i_2) {
        resource.k();
    }

    override fun o(b: o3.B_2) {
    }

    override fun c(str: String): Ug.b_2 {
        return Wg.b_2.X
    }

    override fun d(level: Int) {
    }

    override fun e(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun f(bitmap: Bitmap) {
        // After recycle the bitmap's pixels are released, so the caller must not draw it again.
        bitmap.recycle()
    }

    override fun g(resource: T5.i_2) {
    }

    /**
     * This differs from e only in accepting a nullable config.
     */
    override fun h(
        width: Int,
        height: Int,
        config: Bitmap.Config?
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config);
    }

    override fun i() {
    }

    override fun j() {
    }

    override fun m(
        mediaExtractor: MediaExtractor,
        source: Any
    ) {
        // The cast throws ClassCastException for any other source type. Passing startOffset and
        // length reads just that asset's slice of the shared file.
        val afd = source as AssetFileDescriptor
        mediaExtractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun y(
        priority: Int,
        lifecycle: Int
    ): o3.H_2 {
        return o3.o_2();
    }

    override fun u(
        mediaMetadataRetriever: MediaMetadataRetriever,
        source: Any?
    ) {
        val afd: AssetFileDescriptor = source as AssetFileDescriptor
        mediaMetadataRetriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }
    /**
     * This and isSelected cast the item to r2.e_2, so any other item type throws
     * ClassCastException.
     */
    fun getSortOrder(item: Any): Int {
        return (item as r2.e_2).c
    }

    fun isSelected(item: Any): Boolean {
        return (item as r2.e_2).d
    }

    override fun t(
        ctx: Context,
        resId1: String,
        res: X6.b_2,
    ): I5.g_2 {
        val result = I5.g_2()
        val resId1Value = res.q(ctx, resId1)
        result.a = resId1Value

        // The second lookup is told whether the first one found nothing, that is, returned 0.
        val resId2Value = res.k(ctx, resId1, result.a == 0)
        result.b = resId2Value

        // For example, a=3 and b=5 give 1, and a=5 and b=5 give -1. Only when both are 0 is the
        // code 0.
        val code = if (result.a == 0 && result.b == 0) 0 else if (result.a >= result.b) -1 else 1
        result.c = code

        return result
    }
}

/**
 * Compose's placement lambda that R8 had merged into app.message.ui.DeferredActionLambda as its
 * kind 1 (moved here unchanged; runs over obfuscated Compose names).
 */
class DeferredPlacementLambda(
    val playerOrInstance: Any?,  // x1.J_2
    val paramOrOwner: Any?,      // Owner
    val startTime: Long
) : () -> Unit {
    constructor(instance: x1.J_2, owner: androidx.compose.ui.node.Owner, startTime: Long) : this(instance as Any?, owner as Any?, startTime)

    override fun invoke(): Unit = run {
            val instance = playerOrInstance as x1.J_2
            var placementScope: v1.U_2? = null

            // Both branches read the scope from the node's E0, and either one can leave it null.
            if (x1.f_2.q(instance.a)) {
                placementScope = instance.a().E0?.y0
            } else {
                val mode = instance.a().E0?.V0()
                if (mode != null) {
                    placementScope = mode.y0
                }
            }

            // paramOrOwner is cast to Owner only when neither branch found a scope, so for a
            // non-null scope it can hold anything.
            v1.U_2.e(placementScope ?: (paramOrOwner as androidx.compose.ui.node.Owner).placementScope, instance.a().V0(), startTime)
            Unit
    }
}
