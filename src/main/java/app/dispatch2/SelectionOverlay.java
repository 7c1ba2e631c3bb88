/*
 * Builds composable hit regions over the link ranges of a styled text. The constructor copies each
 * link's base style into selectionText. renderSelectionHandles walks those ranges and emits one
 * clickable box per non-empty range, clipped to the range's text path once a layout has been
 * stored in layoutState. For links with any style, it tracks focus, hover and press flags and
 * passes them with the styles to renderHandleMarkers, which keys a disposable effect on them. Both
 * render methods follow the restart-group pattern: a dirty bitmask decides whether to skip, and a
 * stored block allows the group to recompose on its own.
 */
package app.dispatch2;

import boxes.Boxes;
import coords.Rect;
import functions.Action;
import functions.EffectBlock;
import kotlin.jvm.functions.Function2;
import graphics.PathDrawable;
import interaction.InteractionSource;
import interaction.InteractionSourceImpl;
import modifiers.ClipModifiers;
import platform.CompositionLocals;
import platform.LinkHandler;
import pointer.PointerIcons;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableIntState;
import runtime.RuntimeSingletons;
import runtime.StateHolder;
import runtime.ViewBuilderResult;
import semantics.SemanticsModifiers;
import snapshots.StateList;
import spread.SpreadList;
import text.LinkAnnotation;
import text.LinkStyles;
import text.Range;
import text.SpanStyle;
import text.StyledText;
import text.StyledTextBuilder;
import text.TextLayoutResult;
import androidx.compose.ui.Modifier;
import ui.ModifierCompanion;
import androidx.compose.ui.geometry.OffsetKt;

import java.util.ArrayList;
import java.util.List;

/** Lays out interactive regions for the link ranges of a styled text. */
public final class SelectionOverlay {

    /**
     * Holds the latest TextLayoutResult, or null. It starts as null, and while it is null no clip
     * paths are built. It uses structural equality, so writing an equal layout does not invalidate
     * readers.
     */
    public final StateHolder layoutState;

    public final StyledText text;

    /**
     * Copy of text with each link's base style applied on its range. renderSelectionHandles reads
     * its ranges from this copy.
     */
    public StyledText selectionText;

    public final StateList scratchBuffer;

    public SelectionOverlay(StyledText text) {
        this.text = text;
        this.layoutState = SnapshotStateKt.mutableStateOf(null, RuntimeSingletons.structuralEquality);

        // copy the base style of every link onto its range
        StyledTextBuilder linkSelection = new StyledTextBuilder(text);
        // Link annotations from 0 to the end of the text. A link with no styles, or no base style,
        // adds nothing.
        List linkRanges = text.linkRanges(text.text.length());
        int size = linkRanges.size();
        for (int i = 0; i < size; ++i) {
            Range range = (Range) linkRanges.get(i);
            LinkAnnotation marker = (LinkAnnotation) range.item;
            LinkStyles annotations = marker.getStyles();
            if (annotations != null) {
                SpanStyle link = annotations.style;
                if (link != null) {
                    linkSelection.addStyle(link, range.start, range.end);
                }
            }
        }
        this.selectionText = linkSelection.toStyledText();
        this.scratchBuffer = new StateList();
    }

    /**
     * Must run during composition with the runtime's Composer. Each range gets its own replace
     * group, and the keys differ per branch so that group structure stays consistent between
     * recompositions.
     */
    public final void renderSelectionHandles(Composer composer, int changed) {
        ComposerImpl vm = (ComposerImpl) composer;
        vm.startRestartGroup(1154651354);
        int dirty;
        // When the caller has not fixed bits 1-2 of changed, this records whether this instance
        // changed: 4 for changed, 2 for same. For example, changed 0 with the same instance gives
        // dirty 2.
        if (((changed & 6) == 0)) {
            dirty = (vm.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        // Skips the whole body only when this instance is known to be unchanged and the composer
        // allows skipping.
        if ((dirty & 3) == 2 && vm.getSkipping()) {
            vm.skipToGroupEnd();
        } else {
            // The LinkHandler from the composition local, later passed to the click handler.
            LinkHandler density = (LinkHandler) vm.consume(CompositionLocals.linkHandler);

            StyledText txt = this.selectionText;
            List selectionRanges = txt.linkRanges(txt.text.length());
            int size = selectionRanges.size();

            for (int i = 0; i < size; ++i) {
                Range range = (Range) selectionRanges.get(i);
                int st = range.start;
                int ed = range.end;
                // Empty ranges emit an empty replace group and no box.
                if (st != ed) {
                    vm.startReplaceGroup(1383677450);

                    boolean onShelf = (Boolean) (new StateQuery(this, 2)).invoke();
                    int selectionStart = range.start;

                    TextLayoutResult layout;
                    PathDrawable selectionPath;
                    // The path and boxes can only be built once a layout has been stored. Until
                    // then the box is not clipped.
                    if (onShelf && (layout = (TextLayoutResult) this.layoutState.getValue()) != null) {
                        selectionPath = layout.getPathForRange(selectionStart, ed);
                        Rect leftBBox = layout.getBoundingBox(selectionStart);
                        // Box of the last character in the range, at ed - 1.
                        Rect rightBBox = layout.getBoundingBox(ed - 1);

                        int startLineId = layout.getLineForOffset(selectionStart);
                        int endLineId   = layout.getLineForOffset(ed);

                        float centralHOffset = 0.0F;
                        // On a single line the path is shifted left by the smaller of the two box
                        // lefts; across lines x stays 0 and only the top is removed. For example,
                        // boxes with lefts 30 and 70 and top 12 move the path by (-30, -12).
                        if (startLineId == endLineId) {
                            centralHOffset = Math.min(
                                    rightBBox.left,
                                    leftBBox.left
                            );
                        }

                        float top = leftBBox.top;

                        long handleOffsetPx = OffsetKt.Offset(
                                centralHOffset,
                                top
                        );

                        // flipping both sign bits negates the packed offset
                        selectionPath.translate(handleOffsetPx ^ 0x8000000080000000L);
                    } else {
                        selectionPath = null;
                    }

                    ShapeOutlineProvider outline;
                    if (selectionPath != null) {
                        outline = new ShapeOutlineProvider(selectionPath);
                    } else {
                        outline = null;
                    }
                    Modifier modifier = ModifierCompanion.INSTANCE;
                    if (outline != null) {
                        Modifier clipped = ClipModifiers.clip(modifier, outline);
                        if (clipped != null) {
                            modifier = clipped;
                        }
                    }
                    // One InteractionSource per range group, remembered across recompositions and
                    // shared by the click modifier and the style collector.
                    Object remembered = vm.rememberedValue();
                    RuntimeSingletons empty = ComposerEmpty.EMPTY;
                    if (remembered == empty) {
                        remembered = new InteractionSourceImpl();
                        vm.updateRememberedValue(remembered);
                    }
                    InteractionSource interactionSource = (InteractionSource) remembered;
                    // LinkRangeModifier carries the range bounds. SelectionMeasurePolicy separates
                    // children by whether their parent data is a LinkRangeModifier.
                    Modifier hoverable = androidx.compose.foundation.a_2.g(
                            modifier.then(new LinkRangeModifier(new SnapshotRequest(this, selectionStart, ed))),
                            interactionSource);
                    Modifier semantic = SemanticsModifiers.semantics(
                            PointerIcons.pointerHoverIcon(hoverable, PointerIcons.linkIcon), false,
                            SelectionLambdas.semanticsBlock);
                    // The click handler is rebuilt when this instance, the range or the
                    // LinkHandler changes; otherwise the remembered one is reused.
                    boolean clickChanged = vm.changedInstance(this) | vm.changed(range) | vm.changedInstance(density);
                    Object onClick = vm.rememberedValue();
                    if (clickChanged || onClick == empty) {
                        onClick = new LinkClickHandler(this, range, density, 0);
                        vm.updateRememberedValue(onClick);
                    }
                    Boxes.box(androidx.compose.foundation.a_2.f(semantic, interactionSource, (Action) onClick), vm, 0);

                    LinkAnnotation annotation = (LinkAnnotation) range.item;
                    LinkStyles styles = annotation.getStyles();
                    // Interaction tracking is only set up when the link has at least one of the
                    // four styles. Otherwise an empty replace group keeps the group structure the
                    // same.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null
                            || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                        vm.startReplaceGroup(1384566902);
                        Object rememberedState = vm.rememberedValue();
                        if (rememberedState == empty) {
                            // Remembered per range. The collector effect below is keyed on the
                            // InteractionSource, so it restarts only when that source changes.
                            rememberedState = new LinkInteractionState();
                            vm.updateRememberedValue(rememberedState);
                        }
                        LinkInteractionState state = (LinkInteractionState) rememberedState;
                        Object collector = vm.rememberedValue();
                        if (collector == empty) {
                            collector = new InteractionCollector(state, interactionSource, null);
                            vm.updateRememberedValue(collector);
                        }
                        EffectsKt.LaunchedEffect((EffectBlock) collector, vm, interactionSource);
                        // Flag bits: 1 is hover, 2 is focus, 4 is press. They are read from the
                        // state shared with the collector.
                        Boolean focused = (state.flags.getIntValue() & 2) != 0;
                        MutableIntState flags = state.flags;
                        Boolean hovered = (flags.getIntValue() & 1) != 0;
                        Boolean pressed = (flags.getIntValue() & 4) != 0;
                        LinkStyles styles1 = annotation.getStyles();
                        SpanStyle style = styles1 != null ? styles1.style : null;
                        LinkStyles styles2 = annotation.getStyles();
                        SpanStyle focusedStyle = styles2 != null ? styles2.focusedStyle : null;
                        LinkStyles styles3 = annotation.getStyles();
                        SpanStyle hoveredStyle = styles3 != null ? styles3.hoveredStyle : null;
                        LinkStyles styles4 = annotation.getStyles();
                        SpanStyle pressedStyle = null;
                        if (styles4 != null) {
                            pressedStyle = styles4.pressedStyle;
                        }
                        // These seven values key the marker effect, so a change in any interaction
                        // flag or style restarts it.
                        Object[] keys = {focused, hovered, pressed, style, focusedStyle, hoveredStyle, pressedStyle};
                        boolean callbackChanged = vm.changedInstance(this) | vm.changed(range);
                        Object callback = vm.rememberedValue();
                        if (callbackChanged || callback == empty) {
                            callback = new SelectionCallback(this, range, state, 3);
                            vm.updateRememberedValue(callback);
                        }
                        // Shifts this method's instance bits into renderHandleMarkers' instance
                        // slot. Dirty 2 (same) becomes 128, and dirty 4 (changed) becomes 256.
                        renderHandleMarkers(keys, (Function2) callback, vm, dirty << 6 & 0x380);
                        vm.end(false);
                    } else {
                        vm.startReplaceGroup(1386435086);
                        vm.end(false);
                    }
                    // Closes the replace group opened for this non-empty range.
                    vm.end(false);
                } else {
                    vm.startReplaceGroup(1386448974);
                    vm.end(false);
                }
            }
        }

        // A non-null scope means this group can recompose alone. The stored block receives this
        // instance and the original changed value.
        ViewBuilderResult scope = vm.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeLambda(this, changed, 1);
        }
    }

    public final void renderHandleMarkers(Object[] keys, Function2 content, Composer composer, int changed) {
        ComposerImpl vm = (ComposerImpl) composer;
        vm.startRestartGroup(-2083052099);
        int dirty;
        // Bits 16 and 32 track content (16 same, 32 changed). Bits 128 and 256 track this instance
        // (128 same, 256 changed). Each is only computed when the caller has not already set it.
        if ((changed & 48) == 0) {
            dirty = (vm.changedInstance(content) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 384) == 0) {
            dirty |= vm.changedInstance(this) ? 256 : 128;
        }

        // The keys are compared inside a movable group sized by the key count. Any changed key
        // sets 4.
        vm.startMovableGroup(-416686647, keys.length);
        for (Object key : keys) {
            dirty |= vm.changedInstance(key) ? 4 : 0;
        }

        vm.end(false);
        // When no key changed, 2 marks the keys as unchanged.
        if (((dirty & 14) == 0)) {
            dirty |= 2;
        }

        // Mask 147 covers the values 1, 2, 16 and 128, and 146 means keys, content and instance
        // are all unchanged, so the body is skipped. A changed key sets 4 instead of 2, which
        // leaves 144, so the body runs.
        if ((dirty & 147) == 146 && vm.getSkipping()) {
            vm.skipToGroupEnd();
        } else {
            // The effect keys are content followed by every key. For example, the seven keys from
            // renderSelectionHandles give 8 in total.
            SpreadList spread = new SpreadList(2);
            spread.add(content);
            spread.addSpread(keys);
            ArrayList list = spread.list;
            Object[] effectKeys = list.toArray(new Object[list.size()]);
            // The effect callback is rebuilt when this instance changes or content was flagged as
            // changed (bits 16-64 equal 32).
            boolean invalid = vm.changedInstance(this) | ((dirty & 112) == 32);
            Object effect = vm.rememberedValue();
            if (invalid || effect == ComposerEmpty.EMPTY) {
                effect = new EffectCallback(this, content, 1);
                vm.updateRememberedValue(effect);
            }
            // DisposableEffect disposes and reruns the effect whenever any of those keys changes.
            EffectsKt.DisposableEffect(effectKeys, (Function2) effect, vm);
        }

        ViewBuilderResult scope = vm.endRestartGroup();
        if (scope != null) {
            // The restart block gets the same keys, content and changed value, so the group can
            // recompose on its own.
            scope.block = new Durations(this, keys, content, changed, 1);
        }
    }

}
