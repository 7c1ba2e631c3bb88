/*
 * Runs one of many unrelated one-argument callbacks chosen by kind: the constructor captures a
 * target and a callback, and invoke casts them and its argument to whatever types the chosen body
 * expects. The bodies cover text field value and key handling, child placement, context menu
 * items, graphics layer and outline drawing, accessibility listener registration, typeface loading
 * and caching, recomposer shutdown, edit command descriptions and scan state checks. Kind 18
 * builds a new instance with kind 17, so one kind can hand its drawing to another. If kind and
 * captured objects don't match, invoke throws a ClassCastException; construction does not check
 * them.
 */
package app.dispatch2

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import app.accessibility.AccessibilityApi33
import app.accessibility.AccessibilityStateListener
import app.accessibility.InsetsHolder
import app.actions.ActionThunk
import app.animation.AnimatedFloat
import app.animation.DrawContextUtils
import app.bounds.TouchRegion
import app.builders.StringBuilders
import app.cache.ResultCache
import app.codes.IntCodes
import app.compat.ListenerAdapters
import app.compat.TypefaceCacheHolder
import app.contextmenu.ContextMenuScope
import app.contextmenu.ContextMenuState
import app.continuations.ContinuationRegistry
import app.coroutines.PendingContinuation
import app.drawcache.CacheDrawScope
import app.drawscope.ContentDrawScope
import app.drawscope.DrawScope
import app.drawscope.DrawTransform
import app.errors.ExceptionUtils
import app.focus.FocusManager
import app.font.DefaultFontFamily
import app.font.GenericFontFamily
import app.font.TypefaceRequest
import app.font.TypefaceResult
import app.fontload.TypefaceLoader
import app.geometry.Size
import app.gesture.DragGestureHandler
import app.graphics.ColorProducer
import app.graphics.GraphicsFunctions
import app.graphics.GraphicsLayerScope
import app.graphics.Outline
import app.graphics.ReusableGraphicsLayerScope
import app.graphics.Shape
import app.handlers.HandlerDispatcher
import app.input.Buffers
import app.input.KeyInput
import app.interaction.InteractionSource
import app.layout.Placeable
import app.layout.PlacementScope
import app.layoutinsets.CombinedInsets
import app.layoutinsets.Insets
import app.layoutinsets.PaddingValues
import app.material.AnimatedColorProducer
import app.material.IndicatorState
import app.material.OutlinedFieldDefaults
import app.material.ScaleHelpers
import app.material.ViewStateObserver
import app.model.TypeKey
import app.modules.ModuleHolder
import app.node.LayoutNodeDrawScope
import app.observers.ReadListener
import app.platform.AndroidClipboardAccess
import app.platform.DelegatingKeyboardController
import app.pointer.PointerInputChange
import app.policy.ResolutionPolicy
import app.regex.TextMatch
import app.registry.TypeEntry
import app.resolver.FinalTypeResolver
import app.runnables.KindedRunnable
import app.runtime.FrameAwaiter
import app.runtime.FrameAwaiterClock
import app.runtime.ReadTracker
import app.runtime.Recomposer
import app.runtime.RecomposerState
import app.runtime.StateSlot
import app.scanflow.ScanFlow
import app.scanflow.ScanState
import app.scanflow.ScanStep
import app.scans.ScanPhoto
import app.selection.SelectionMenuAction
import app.selection.TextFieldSelectionManager
import app.semantics.AccessibilityAction
import app.semantics.SemanticsActionKeys
import app.semantics.SemanticsConfiguration
import app.semantics.SemanticsKeys
import app.semantics.SemanticsProperties
import app.semantics.SemanticsReceiver
import app.strings.StringBuilderUtils
import app.sync.TypefaceLock
import app.text.TextRanges
import app.textfield.CommitTextCommand
import app.textfield.DeleteAllCommand
import app.textfield.DeleteSurroundingTextCommand
import app.textfield.DeleteSurroundingTextInCodePointsCommand
import app.textfield.EditCommand
import app.textfield.FinishComposingTextCommand
import app.textfield.SetComposingRegionCommand
import app.textfield.SetComposingTextCommand
import app.textfield.SetSelectionCommand
import app.textfield.TextFieldValue
import app.typeresolve.DeferredType
import app.typeresolve.TypeResolver
import app.types.MappingFunction
import app.typesystem.TypeContext
import app.typesystem.TypeSystem
import app.unit.IntOffset
import app.unit.LayoutDirection
import app.util3.MathUtils
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import com.h43.jalrarix.ui_kit.CheckableGroup
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.x_2

/**
 * Merged single-argument lambda; [kind] selects the body that runs, any kind above 28 runs the last one.
 */
class ActionLambda3(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val callback: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The result type depends on kind: key handlers return a Boolean, the scan check returns a
     * Boolean, and kinds 4, 7, 10, 18, 19, 25 and 27 return a built object. Most of the rest
     * return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // The new value is passed on only when it differs from the captured one. Equal
                // values don't call the callback, so repeated identical updates produce no
                // notifications.
                val newValue = p1 as TextFieldValue
                if ((target as TextFieldValue) != newValue) {
                    (callback as (Any?) -> Any?).invoke(newValue)
                }
                Unit
            }

            1 -> {
                // The event counts as handled only when the handle state is Selection, the key
                // code is 4 and the event type code is 1. In that case the selection is cleared.
                // Every other event returns false so it can propagate.
                val keyEvent = (p1 as KeyInput).nativeKeyEvent
                var handled = false
                if ((target as LegacyTextFieldState).handleState() == HandleState.Selection &&
                    keyEvent.keyCode == 4 &&
                    IntCodes.areEqual(Buffers.type(keyEvent), 1)
                ) {
                    (callback as TextFieldSelectionManager).deselect(null)
                    handled = true
                }
                handled
            }

            2 -> {
                val scope = p1 as PlacementScope
                val layoutResultProvider = (callback as TextLayoutHolder).layoutResultProvider
                // resolvePlacements may return null, and then nothing is placed.
                val placements = CoreTextFields.resolvePlacements(target as List<*>, layoutResultProvider)
                if (placements != null) {
                    val size = placements.size
                    for (index in 0 until size) {
                        val entry = placements[index] as Pair<*, *>
                        val placeable = entry.first as Placeable
                        // A null provider places the child at packed offset 0L instead of reading
                        // an offset.
                        val offsetProvider = entry.second as (() -> Any?)?
                        PlacementScope.place(
                            scope,
                            placeable,
                            if (offsetProvider != null) (offsetProvider.invoke() as IntOffset).packedValue else 0L,
                        )
                    }
                }
                Unit
            }

            3 -> {
                val keyEvent = (p1 as KeyInput).nativeKeyEvent
                val device = keyEvent.device
                var handled = false
                // All five checks must pass: the device exists, supports source 513, is not
                // virtual, the event type code is 2 and the event source is not 257. Events
                // failing any of them return false untouched.
                if (device != null &&
                    device.supportsSource(513) &&
                    !device.isVirtual &&
                    IntCodes.areEqual(Buffers.type(keyEvent), 2) &&
                    keyEvent.source != 257
                ) {
                    // Key codes 19 to 22 each map to a different integer passed to e on the focus
                    // manager, and that call's result becomes the handled flag.
                    val isUpKey = CoreTextFields.matchesKey(19, keyEvent)
                    val focusManager = target as FocusManager
                    if (isUpKey) {
                        handled = (focusManager as androidx.compose.ui.focus.b_2).e(5)
                    } else if (CoreTextFields.matchesKey(20, keyEvent)) {
                        handled = (focusManager as androidx.compose.ui.focus.b_2).e(6)
                    } else if (CoreTextFields.matchesKey(21, keyEvent)) {
                        handled = (focusManager as androidx.compose.ui.focus.b_2).e(3)
                    } else if (CoreTextFields.matchesKey(22, keyEvent)) {
                        handled = (focusManager as androidx.compose.ui.focus.b_2).e(4)
                    } else if (CoreTextFields.matchesKey(23, keyEvent)) {
                        // For key code 23 the event is reported handled even when there is no
                        // keyboard controller to show.
                        val keyboardController = (callback as LegacyTextFieldState).keyboardController
                        if (keyboardController != null) {
                            (keyboardController as DelegatingKeyboardController).show()
                        }
                        handled = true
                    }
                }
                handled
            }

            4 -> DisposeHandle(target as StateSlot, 0, callback as InteractionSource)

            5 -> {
                val scope = p1 as PlacementScope
                // Fixed placements use stored offsets. The lazy list below reads each offset from
                // a provider only at placement time. Either list may be null and is then skipped.
                val fixedPlacements = target as List<*>?
                if (fixedPlacements != null) {
                    val size = fixedPlacements.size
                    for (index in 0 until size) {
                        val entry = fixedPlacements[index] as Pair<*, *>
                        PlacementScope.place(scope, entry.first as Placeable, (entry.second as IntOffset).packedValue)
                    }
                }
                val lazyPlacements = callback as List<*>?
                if (lazyPlacements != null) {
                    val size = lazyPlacements.size
                    for (index in 0 until size) {
                        val entry = lazyPlacements[index] as Pair<*, *>
                        val placeable = entry.first as Placeable
                        val offsetProvider = entry.second as (() -> Any?)?
                        PlacementScope.place(
                            scope,
                            placeable,
                            if (offsetProvider != null) (offsetProvider.invoke() as IntOffset).packedValue else 0L,
                        )
                    }
                }
                Unit
            }

            6 -> {
                val match = p1 as TextMatch
                val start = target as v_2
                // -1 marks "no start yet", so only the first match sets the start. Every match
                // moves the end, making the span cover all matches: matches over 3..5 and 9..10
                // give start 3 and end 11.
                if (start.X == -1) {
                    start.X = match.range().first
                }
                // The range is inclusive, so one is added to get an exclusive end.
                val end = match.range().last + 1
                (callback as v_2).X = end
                ""
            }

            7 -> {
                val key = p1 as TypeKey
                val registry = target as com.google.firebase.messaging.u_2
                // A key missing from the registry map yields null instead of a resolution.
                // Otherwise the entry is wrapped in a deferred type, so its resolution runs
                // through BoundLambda kind 18 only when needed.
                val entry = (registry.X as LinkedHashMap<Any?, Any?>)[key] as TypeEntry?
                if (entry != null) {
                    val resolver = callback as TypeResolver
                    FinalTypeResolver.resolve(
                        (resolver.components.module as ModuleHolder).typeSystem as TypeSystem,
                        resolver,
                        key,
                        registry.Z as TypeContext,
                        DeferredType(
                            (resolver.components.module as ModuleHolder).typeSystem as TypeSystem,
                            BoundLambda(resolver, 18, entry),
                        ),
                        ResolutionPolicy.DEFAULT,
                    )
                } else {
                    null
                }
            }

            8 -> {
                val change = p1 as PointerInputChange
                val position = change.position
                val region = callback as TouchRegion
                // The change is consumed only when its position lies in the target's touch region;
                // other changes stay available to other handlers.
                if ((target as DragGestureHandler).isWithinTarget(position, region)) {
                    change.consume()
                }
                Unit
            }

            9 -> {
                val menuScope = p1 as ContextMenuScope
                val manager = target as TextFieldSelectionManager
                val visualTransformation = manager.visualTransformation
                // Cut needs a non-collapsed selection and an editable field; copy needs only the
                // selection.
                val hasSelection = !TextRanges.isCollapsed(manager.value().selection)
                val editable = manager.editable
                val canCut = hasSelection && (editable.value as Boolean)
                val menuState = callback as ContextMenuState
                ContextMenuScope.addItem(menuScope, TextContextMenuItem(1), canCut, SelectionMenuAction(menuState, manager, 0))
                ContextMenuScope.addItem(menuScope, TextContextMenuItem(2), hasSelection, SelectionMenuAction(menuState, manager, 1))
                val canPaste =
                    if (editable.value as Boolean) {
                        val clipboard = manager.clipboardManager
                        if (clipboard != null) {
                            (clipboard as AndroidClipboardAccess).platformClipboard.primaryClipDescription
                                ?.hasMimeType("text/*") ?: false
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                ContextMenuScope.addItem(menuScope, TextContextMenuItem(3), canPaste, SelectionMenuAction(menuState, manager, 2))
                // Select all is disabled when the selection already spans the whole text: for
                // "hello" with selection 0..5, the length 5 equals the text length 5.
                val canSelectAll =
                    TextRanges.length(manager.value().selection) != manager.value().annotatedString.text.length
                ContextMenuScope.addItem(menuScope, TextContextMenuItem(4), canSelectAll, SelectionMenuAction(menuState, manager, 3))
                Unit
            }

            10 -> {
                val observer = ViewStateObserver(target as View, callback as () -> Any?)
                // The observer is wrapped in a disposable with kind 1, which the caller receives.
                KindedDisposable(1, observer)
            }

            11 -> {
                val layerScope = p1 as GraphicsLayerScope
                val offset = (target as IndicatorState).offset.floatValue()
                val reusableScope = layerScope as ReusableGraphicsLayerScope
                val height = Size.height(reusableScope.size)
                // A NaN offset or height, or a zero height, leaves the layer untouched; this also
                // avoids dividing by zero below.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val scale = ((callback as AnimatedFloat).currentValue() as Number).toFloat()
                    reusableScope.setScaleX(ScaleHelpers.scaleX(layerScope, scale))
                    reusableScope.setScaleY(ScaleHelpers.scaleY(layerScope, scale))
                    // The pivot sits horizontally centred and (offset + height) / height down:
                    // offset 10 and height 40 give 1.25, a quarter of the height below the bottom
                    // edge.
                    reusableScope.setTransformOrigin(GraphicsFunctions.transformOrigin(0.5f, (offset + height) / height))
                }
                Unit
            }

            12 -> {
                val receiver = p1 as SemanticsReceiver
                val delegatedProperties = SemanticsProperties.delegatedProperties
                val orderKey = SemanticsKeys.orderKey
                val property = SemanticsProperties.delegatedProperties[9]
                // The order key is set to 1.0 before the description and the primary action are
                // attached.
                orderKey.setValue(receiver, 1.0f)
                SemanticsProperties.setDescription(receiver, target as String)
                val action = ActionThunk(11, callback as () -> Any?)
                val actionKey = SemanticsActionKeys.primaryAction
                val accessibilityAction = AccessibilityAction(null, action)
                (receiver as SemanticsConfiguration).set(actionKey, accessibilityAction)
                Unit
            }

            13 -> {
                val drawScope = p1 as ContentDrawScope
                val labelSize = ((target as () -> Any?).invoke() as Size).packedValue
                val labelWidth = Size.width(labelSize)
                // A zero-width label draws the content with no cutout.
                if (labelWidth > 0.0f) {
                    val cutoutPadding = OutlinedFieldDefaults.cutoutPadding
                    val nodeScope = drawScope as LayoutNodeDrawScope
                    val padding = nodeScope.toPx(cutoutPadding)
                    val startPadding =
                        nodeScope.toPx((callback as PaddingValues).startPadding(nodeScope.layoutDirection)) - padding
                    // The cutout spans the label plus the cutout padding on each side. For padding
                    // 4 px, start padding 16 px and label width 50, startPadding is 12 and right
                    // is 8 + 62 = 70, and the left edge is 12.
                    var right = padding * 2.0f + (labelWidth + startPadding)
                    val canvasScope = nodeScope.canvasScope
                    // In right-to-left layouts the cutout is measured from the right edge
                    val left =
                        when (nodeScope.layoutDirection) {
                            LayoutDirection.Rtl -> Size.width(canvasScope.size()) - right
                            else -> MathUtils.coerceAtLeast(startPadding, 0.0f)
                        }
                    when (nodeScope.layoutDirection) {
                        LayoutDirection.Rtl ->
                            right = Size.width(canvasScope.size()) - MathUtils.coerceAtLeast(startPadding, 0.0f)
                        else -> {}
                    }
                    val labelHeight = Size.height(labelSize)
                    // The clip is centred vertically on the top edge, half the label height above
                    // and half below.
                    val top = -labelHeight / 2.0f
                    val bottom = labelHeight / 2.0f
                    val drawContext = nodeScope.drawContext()
                    val previousSize = drawContext.size()
                    drawContext.canvas().save()
                    try {
                        (drawContext.transform as DrawTransform).clipRect(left, top, right, bottom, 0)
                        nodeScope.drawContent()
                    } finally {
                        // Restoring in finally keeps the canvas save and restore balanced even if
                        // drawing the content throws.
                        DrawContextUtils.restoreCanvas(drawContext, previousSize)
                    }
                } else {
                    (drawScope as LayoutNodeDrawScope).drawContent()
                }
                Unit
            }

            14 -> {
                val insets = p1 as Insets
                // Each new inset value is combined with the fixed callback insets before being
                // published to the holder state.
                val combined = CombinedInsets(callback as Insets, insets)
                (target as InsetsHolder).insetsState.value = combined
                Unit
            }

            15 -> {
                val list = p1 as List<*>
                val activity = target as PreviousScanGalleryActivity
                // The runnable is handed to submitList with the list and the activity, so its work
                // runs after the adapter commits the new list.
                activity.scanAdapter.submitList(list, KindedRunnable(callback as x_2, list, activity, 3))
                Unit
            }

            16 -> {
                // Only ON_RESUME is handled here; every other lifecycle event does nothing.
                if (p1 as Lifecycle.Event == Lifecycle.Event.ON_RESUME) {
                    val listener = target as AccessibilityStateListener
                    val manager = callback as AccessibilityManager
                    // Each state is seeded from the manager's current value before its listener is
                    // registered, so it is correct before any change callback arrives.
                    listener.enabledState.value = manager.isEnabled
                    manager.addAccessibilityStateChangeListener(listener)
                    val touchExplorationListener = listener.touchExplorationListener
                    if (touchExplorationListener != null) {
                        touchExplorationListener.enabledState.value = manager.isTouchExplorationEnabled
                        manager.addTouchExplorationStateChangeListener(touchExplorationListener)
                    }
                    // The third listener is read and registered only on API level 33 or later.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val api33Listener = listener.api33Listener
                        if (api33Listener != null) {
                            api33Listener.enabledState.value = AccessibilityStateListener.readApi33State(manager)
                            AccessibilityApi33.addListener(manager, ListenerAdapters.adapt(api33Listener))
                        }
                    }
                }
                Unit
            }

            17 -> {
                val drawScope = p1 as DrawScope
                // The color is produced on every draw, so a changing producer shows up without
                // rebuilding the outline.
                val color = (callback as ColorProducer).produce()
                GraphicsFunctions.drawOutline(drawScope, target as Outline, color)
                Unit
            }

            18 -> {
                val cacheScope = p1 as CacheDrawScope
                val size = cacheScope.cacheParams.size()
                val layoutDirection = cacheScope.cacheParams.layoutDirection
                // The outline is built once per cache pass from the current size and layout
                // direction. The draw-behind block reuses it through a kind 17 instance.
                val outline = (target as Shape).createOutline_Pq9zytI(size, layoutDirection, cacheScope)
                val drawOutline = ActionLambda3(outline, 17, callback as AnimatedColorProducer)
                cacheScope.onDrawBehind(MappingFunction(drawOutline, 4))
            }

            19 -> {
                val request = callback as TypefaceRequest
                val fontFamily = request.fontFamily
                val result =
                    when {
                        // A null or default family loads with a null name, and a generic family
                        // loads by its name. Both results are built with true. Any other family
                        // type throws.
                        fontFamily == null || fontFamily is DefaultFontFamily ->
                            TypefaceResult(TypefaceLoader.create(null, request.fontWeight, request.fontStyle), true)
                        fontFamily is GenericFontFamily ->
                            TypefaceResult(TypefaceLoader.create(fontFamily.name, request.fontWeight, request.fontStyle), true)
                        else -> null
                    }
                result ?: throw IllegalStateException("Could not load font")
            }

            20 -> {
                val result = p1 as TypefaceResult
                val holder = target as TypefaceCacheHolder
                val lock = holder.lock as TypefaceLock
                val request = callback as TypefaceRequest
                synchronized(lock) {
                    // Inside the lock, a cacheable result is stored and a non-cacheable one
                    // removes any older entry for the same request.
                    if (result.isCacheable()) {
                        (holder.cache as ResultCache).put(request, result)
                    } else {
                        (holder.cache as ResultCache).remove(request)
                    }
                }
                Unit
            }

            21 -> {
                val clock = target as FrameAwaiterClock
                val lock = clock.lock
                val awaiter = callback as FrameAwaiter
                synchronized(lock) {
                    clock.awaiters.remove(awaiter)
                    // Once the last awaiter is removed, the awaiter count is reset to 0 under the
                    // same lock.
                    if (clock.awaiters.isEmpty()) {
                        clock.awaiterCount.set(0)
                    }
                }
                Unit
            }

            22 -> {
                val registry = target as ContinuationRegistry
                val lock = registry.lock
                val continuation = callback as PendingContinuation
                // The removal runs under the registry lock.
                synchronized(lock) {
                    (registry.continuations as MutableList<Any?>).remove(continuation)
                }
                Unit
            }

            23 -> {
                var cause = p1 as Throwable?
                val recomposer = target as Recomposer
                val lock = recomposer.stateLock
                var closeCause = callback as Throwable?
                synchronized(lock) {
                    if (closeCause != null) {
                        if (cause != null) {
                            // A CancellationException cause is dropped. Any other cause is
                            // attached as suppressed to the close cause, and only when a close
                            // cause exists.
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                ExceptionUtils.addSuppressed(closeCause, cause)
                            }
                        }
                    } else {
                        closeCause = null
                    }
                    recomposer.closeCause = closeCause
                    // The state is switched to ShutDown only if the compare with null succeeds.
                    recomposer.state.compareAndSet(null, RecomposerState.ShutDown)
                }
                Unit
            }

            24 -> {
                (target as ReadTracker).recordRead(p1)
                val listener = callback as ReadListener?
                listener?.onRead(p1)
                Unit
            }

            25 -> {
                val command = p1 as EditCommand
                // The line is prefixed with " > " only when the command is the very same instance
                // as the captured one; otherwise three spaces keep the columns aligned.
                val builder = StringBuilders.of(if ((target as EditCommand) === command) " > " else "   ")
                val description =
                    when (command) {
                        is CommitTextCommand ->
                            StringBuilderUtils.finish(
                                StringBuilder("CommitTextCommand(text.length=")
                                    .append(command.annotatedString.text.length)
                                    .append(", newCursorPosition="),
                                command.newCursorPosition,
                                ')',
                            )
                        is SetComposingTextCommand ->
                            StringBuilderUtils.finish(
                                StringBuilder("SetComposingTextCommand(text.length=")
                                    .append(command.annotatedString.text.length)
                                    .append(", newCursorPosition="),
                                command.newCursorPosition,
                                ')',
                            )
                        is SetComposingRegionCommand -> command.toString()
                        is DeleteSurroundingTextCommand -> command.toString()
                        is DeleteSurroundingTextInCodePointsCommand -> command.toString()
                        is SetSelectionCommand -> command.toString()
                        is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                        is DeleteAllCommand -> "DeleteAllCommand()"
                        else -> {
                            // Commands not listed above are named by simple class name, or
                            // "{anonymous EditCommand}" when there is none.
                            val name = command::class.simpleName
                            "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                        }
                    }
                builder.append(description).toString()
            }

            26 -> {
                val photo = p1 as ScanPhoto
                val metadata = photo.metadata
                val sessionId = metadata.sessionId
                val flow = callback as ScanFlow
                var matches = false
                // A photo from another session never matches. In the current session it matches at
                // the current position, or at another position when both owner id and step match
                // the current scan.
                if (sessionId == flow.currentScan().session.id) {
                    val position = flow.currentPosition()
                    if (photo.position != position) {
                        val ownerId = flow.currentScan().ownerId
                        if (metadata.ownerId == ownerId) {
                            val step = flow.currentStep()
                            if (photo.step == step) {
                                matches = true
                            }
                        }
                    } else {
                        matches = true
                    }
                }
                matches
            }

            27 -> {
                val state = p1 as ScanState
                val label = callback as String
                // A copy of the state is built with the captured step and the label; the final
                // mask decides which of the other arguments keep their defaults.
                ScanState.copyWithDefaults(
                    state,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    0,
                    target as ScanStep,
                    label,
                    false,
                    null,
                    false,
                    -1,
                    523903,
                )
            }

            28 -> {
                val id = (callback as View).id
                (target as CheckableGroup).setCheckedItem(id)
                Unit
            }

            else -> {
                (target as HandlerDispatcher).handler.removeCallbacks(callback as Runnable)
                Unit
            }
        }
}
