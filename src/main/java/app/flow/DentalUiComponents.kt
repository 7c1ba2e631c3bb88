/*
 * Composable functions that emit UI through the Compose runtime by hand. Each one opens a restart
 * group and folds a change check for every argument into dirty bit fields. It skips its body when
 * every argument reads as unchanged and the composer is skipping. Otherwise it emits content and,
 * after closing the group, stores a restart object built from its original arguments so the
 * runtime can call it again. ActionSheet wraps its slots in a remembered lambda and passes it to
 * IconFrame, which hands it to PopupHost. CardWithContent places its slots inside a surface, and
 * SectionHeader builds a layout node directly.
 */
package app.flow

import functions.ComposableContent
import androidx.compose.ui.graphics.Shape as OutlineShape
import lambdas.ContentLambda
import lambdas.ContentLambdas
import layout.MeasureRule
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeSetters
import popup.PopupHost
import props.WindowProps
import restart.ContentRestart
import androidx.compose.runtime.Composer as ComposeContext
import androidx.compose.runtime.ComposerImpl as ComposeContextImpl
import runtime.ComposerChecks
import runtime.EmptyMarker
import runtime.NodeApplier
import spacing.PaddingSet
import support.NodeSupport
import androidx.compose.ui.Modifier.Companion as EmptyModifier
import ui.Modifiers
import ui.UiModifier

/**
 * Holds no state of its own; all composition state lives in the composer passed to each function.
 */
object DentalUiComponents {

    val CardWidthSmall: Float = 280f
    val CardWidthLarge: Float = 560f
    val SpacingSmall: Float = 8f
    val SpacingMedium: Float = 12f
    /**
     * Gives 24 on all four sides, unlike the other padding sets, which are built by a helper.
     */
    val ContentPadding: PaddingSet = PaddingSet(24f, 24f, 24f, 24f)
    val ButtonPadding: PaddingSet = androidx.compose.foundation.layout.a_2.c(0.0f, 0.0f, 16f, 7)
    val IconPadding: PaddingSet = androidx.compose.foundation.layout.a_2.c(0.0f, 0.0f, 16f, 7)
    val FooterPadding: PaddingSet = androidx.compose.foundation.layout.a_2.c(0.0f, 0.0f, 24f, 7)

    /**
     * Draws the slots inside a surface. The changed flags hold one bit group per argument;
     * the given modifier is not applied, the empty modifier is used instead.
     */
    fun CardWithContent(
        content: ContentLambda,
        modifier: UiModifier,
        firstSlot: ComposableContent,
        secondSlot: ComposableContent,
        thirdSlot: ComposableContent,
        shape: OutlineShape,
        surfaceColor: Long,
        elevation: Float,
        firstTint: Long,
        secondTint: Long,
        thirdTint: Long,
        fourthTint: Long,
        context: ComposeContext,
        changed: Int,
        changedExtra: Int
    ) {
        // The cast throws ClassCastException if any other Composer implementation is passed in.
        val composer = context as ComposeContextImpl
        composer.startRestartGroup(1522575799)
        // Each argument owns a three-bit group. When the caller's bits for that group are zero,
        // the composer is asked, and the group gets 4 if the value changed or 2 if it is the same;
        // for content that is bit 4 or bit 2 here. The modifier group is forced to 0x30 without
        // asking the composer.
        var dirty = (if ((changed and 6) == 0) (if (composer.changedInstance(content)) 4 else 2) or changed else changed) or 0x30
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(firstSlot)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(secondSlot)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(thirdSlot)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changed(shape)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.changedLong(surfaceColor)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changedFloat(elevation)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changedLong(firstTint)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedLong(secondTint)) 536870912 else 268435456)
        }
        var dirtyExtra = if ((changedExtra and 6) == 0) {
            changedExtra or (if (composer.changedLong(thirdTint)) 4 else 2)
        } else {
            changedExtra
        }
        if ((changedExtra and 0x30) == 0) {
            dirtyExtra = dirtyExtra or (if (composer.changedLong(fourthTint)) 32 else 16)
        }
        val usedModifier: UiModifier
        // The masks keep bit 0 plus the "same" bit of each group (2, 16, 128, …). The test passes
        // only when bit 0 is clear and every group's "same" bit is set, so one group reading 4
        // (changed) forces the body to run.
        if ((dirty and 0x12492493) == 306783378 && (dirtyExtra and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            // While skipping, the caller's modifier is kept so the restart block gets it back
            // unchanged.
            usedModifier = modifier
        } else {
            val defaultModifier = EmptyModifier.INSTANCE
            // The remembered lambda keeps one instance across recompositions. CardContent receives
            // the tints in the order second, third, fourth, first, not in parameter order.
            val body = ContentLambdas.remember(
                -2126308228,
                CardContent(firstSlot, secondSlot, thirdSlot, secondTint, thirdTint, fourthTint, firstTint, content),
                composer
            )
            // This re-packs dirty groups into the surface's own flag layout. Shape bits 16–17
            // shifted by 12 land in 0x70 as group 1, colour bits 19–20 land in 0x380 as group 2,
            // and elevation bits 22–23 shifted by 9 land in 0xe000. For example, a changed shape
            // (131072) becomes 32.
            val shifted = dirty shr 12
            Surfaces.surface(
                defaultModifier, shape, surfaceColor, 0L, elevation, 0.0f, null, body, composer,
                (((dirty shr 3) and 0xe) or 0xc00000) or (shifted and 0x70) or (shifted and 0x380) or ((dirty shr 9) and 0xe000),
                104
            )
            // The empty modifier is what a restart will pass back, so a later call also gets the
            // empty modifier.
            usedModifier = defaultModifier
        }
        // A null scope means nothing can invalidate this group, so no restart block is stored.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The original changed flags, not dirty, are stored, so a restarted call repeats every
            // change check itself.
            scope.updateBlock = CardRestart(
                content, usedModifier, firstSlot, secondSlot, thirdSlot, shape, surfaceColor, elevation,
                firstTint, secondTint, thirdTint, fourthTint, changed, changedExtra
            )
        }
    }

    /**
     * Emits a layout node that arranges the content with the small and medium spacings.
     */
    fun SectionHeader(content: ContentLambda, context: ComposeContext, changed: Int) {
        val composer = context as ComposeContextImpl
        composer.startRestartGroup(586821353)
        // Both spacings are constants, yet they still occupy groups 0 and 1 and are checked with
        // changedFloat; content uses group 2 (bits 128/256).
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changedFloat(SpacingSmall)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedFloat(SpacingMedium)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
        }
        // Mask 0x93 keeps bit 0 and the bits 2, 16 and 128. The value 146 requires all three
        // groups to read "same".
        if ((dirty and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The measure policy is rebuilt only when a spacing group reads changed (4 for group
            // 0, 32 for group 1), or on first composition.
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x70) == 32) 1 else 0)
            var remembered = composer.rememberedValue()
            // EMPTY marks a slot that holds no remembered value yet, which is the case on first
            // composition.
            if (invalid != 0 || remembered === EmptyMarker.EMPTY) {
                remembered = HeaderMeasurePolicy()
                composer.updateRememberedValue(remembered)
            }
            val measureRule = remembered as MeasureRule
            val modifier = EmptyModifier.INSTANCE
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = Modifiers.materialize(composer, modifier)
            val factory = NodeSetters.create
            val contentChanged = ((((dirty shr 6) and 0xe) shl 6) and 0x380) or 6
            // Layout nodes can only be built by a NodeApplier; any other applier reports the error
            // and then throws.
            if (composer.applier !is NodeApplier) {
                ComposerChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // The node is created on first insertion and reused on recomposition.
            // startReusableNode must be matched by the endNode(true) call below.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerChecks.set(NodeSetters.setMeasureRule, composer, measureRule)
            ComposerChecks.set(NodeSetters.setLocalMap, composer, localMap)
            val keySetter = NodeSetters.setCompositeKey
            // The composite key is written only on insertion or when the remembered key differs
            // from the current hash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeSupport.applyKey(keyHash, composer, keyHash, keySetter)
            }
            ComposerChecks.set(NodeSetters.setModifier, composer, materialized)
            content.invoke(composer, (contentChanged shr 6) and 0xe)
            composer.endNode(true)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Only content and the caller's flags are stored, because the spacings are read from
            // the object.
            scope.updateBlock = ContentRestart(content, changed, 1)
        }
    }

    /**
     * Shows the slots in a dialog frame that calls onDismiss when it is dismissed.
     */
    fun ActionSheet(
        onDismiss: Function0<*>,
        content: ContentLambda,
        modifier: UiModifier,
        firstSlot: ComposableContent,
        secondSlot: ComposableContent,
        thirdSlot: ComposableContent,
        fourthSlot: ComposableContent,
        shape: OutlineShape,
        surfaceColor: Long,
        firstTint: Long,
        secondTint: Long,
        thirdTint: Long,
        elevation: Float,
        properties: WindowProps,
        context: ComposeContext,
        changed: Int,
        changedExtra: Int
    ) {
        val composer = context as ComposeContextImpl
        composer.startRestartGroup(-919826268)
        // Groups in changed are onDismiss, content, modifier, the four slots, shape, surfaceColor
        // and firstTint. changedExtra carries secondTint, thirdTint, elevation and properties.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changedInstance(onDismiss)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(firstSlot)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(secondSlot)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changedInstance(thirdSlot)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.changedInstance(fourthSlot)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changed(shape)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changedLong(surfaceColor)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedLong(firstTint)) 536870912 else 268435456)
        }
        var dirtyExtra = if ((changedExtra and 6) == 0) {
            (if (composer.changedLong(secondTint)) 4 else 2) or changedExtra
        } else {
            changedExtra
        }
        if ((changedExtra and 0x30) == 0) {
            dirtyExtra = dirtyExtra or (if (composer.changedLong(thirdTint)) 32 else 16)
        }
        if ((changedExtra and 0x180) == 0) {
            dirtyExtra = dirtyExtra or (if (composer.changedFloat(elevation)) 256 else 128)
        }
        if ((changedExtra and 0xc00) == 0) {
            dirtyExtra = dirtyExtra or (if (composer.changed(properties)) 2048 else 1024)
        }
        // This is the same skip rule over ten groups plus four extra groups: 0x493 keeps bit 0 and
        // the bits 2, 16, 128 and 1024, and 1170 is their sum without bit 0.
        if ((dirty and 0x12492493) == 306783378 && (dirtyExtra and 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Flags for IconFrame: onDismiss stays in group 0, modifier bits 7–8 move to 0x70
            // (group 1), properties bits 10–11 of dirtyExtra move to 0x380 (group 2), and the
            // lambda group is fixed at 0xc00.
            IconFrame(
                onDismiss, modifier, properties,
                ContentLambdas.remember(
                    -1852840226,
                    SheetContent(
                        secondSlot, thirdSlot, fourthSlot, shape, surfaceColor, elevation,
                        firstTint, secondTint, thirdTint, firstSlot, content
                    ),
                    composer
                ),
                composer,
                ((dirty shr 3) and 0x70) or ((dirty and 0xe) or 0xc00) or ((dirtyExtra shr 3) and 0x380)
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = SheetRestart(
                onDismiss, content, modifier, firstSlot, secondSlot, thirdSlot, fourthSlot, shape,
                surfaceColor, firstTint, secondTint, thirdTint, elevation, properties, changed, changedExtra
            )
        }
    }

    /**
     * Hosts the content in a popup window with the given properties.
     */
    fun IconFrame(
        onDismiss: Function0<*>,
        modifier: UiModifier,
        properties: WindowProps,
        content: ContentLambda,
        context: ComposeContext,
        changed: Int
    ) {
        val composer = context as ComposeContextImpl
        composer.startRestartGroup(-1922902937)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changedInstance(onDismiss)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(properties)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
        }
        // There are four groups (onDismiss, modifier, properties, content); 1170 requires each to
        // read "same".
        if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The modifier is not passed to PopupHost; it is captured in FrameContent. In the
            // flags, onDismiss keeps group 0, properties bits 7–8 move to group 1, and the lambda
            // group is fixed at 0x180.
            PopupHost.show(
                onDismiss, properties,
                ContentLambdas.remember(905289008, FrameContent(modifier, 0, content), composer),
                composer,
                (dirty and 0xe) or 0x180 or ((dirty shr 3) and 0x70),
                0
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block repeats the call with the caller's original flags.
            scope.updateBlock = FrameRestart(onDismiss, modifier, properties, content, changed, 0)
        }
    }
}
