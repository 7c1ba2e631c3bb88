/*
 * Runs block as composable content, either directly (caseIndex 0) or inside a column layout node
 * (caseIndex 1 or 2), and returns Unit. Each path reads the composer and an int of flags from its
 * two arguments and may skip the whole group. Any other caseIndex emits nothing.
 */
package app.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import compose.KeyHashUpdates
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 of [ViewModelFactoryLambda]: Compose compiler output of a column around block, over
 * R8-renamed Compose internals, moved out of ViewModelFactoryLambda unchanged. Nothing creates it.
 */
class ColumnContentLambda(
    val block: Function3<Any?, Any?, Any?, Any?>,
    val caseIndex: Int
    ) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val i = (p2 as Number).toInt()
                // Only the value 2 (for example i = 6, since 6 and 3 = 2) lets a skipping composer
                // jump to the group end; 0, 1 or 3 always runs block.
                val i2 = i and 3
                if (i2 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val i3 = 0
                    block.invoke(t0.o0_2.a, composer, i3)
                }
                return Unit
            }
            1, 2 -> {
                val composer = p1 as Composer
                val i = (p2 as Number).toInt()
                val i2 = i and 3
                if (i2 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits a top-aligned, start-aligned column node and runs the content in its scope.
                    val modifier = Modifier
                    val measurePolicy = t0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier = Y0.a_2.d(composer, modifier)
                    val factory = x1.j_2.b
                    if (composer.applier !is Applier<*>) {
                        M0.d_2.L()
                    }
                    // Opens the node that endNode closes below; an inserting composer builds it
                    // with factory, otherwise the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    M0.d_2.W(x1.j_2.f, composer, measurePolicy)
                    M0.d_2.W(x1.j_2.e, composer, compositionLocalMap)
                    val setCompositeKeyHash = x1.j_2.g
                    // The key hash is written when the node is first inserted or when the
                    // remembered value differs, so an unchanged recomposition leaves it alone.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        KeyHashUpdates.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    M0.d_2.W(x1.j_2.d, composer, materializedModifier)
                    // Called after the node's properties are set and before endNode, so whatever
                    // block emits lands inside this node.
                    block.invoke(t0.z.a, composer, 6)
                    composer.endNode()
                }
                return Unit
            }
        }
        return Unit
    }
}
