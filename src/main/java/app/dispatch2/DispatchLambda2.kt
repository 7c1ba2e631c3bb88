/*
 * Packs many unrelated small actions into one no-argument callable. Each instance stores a
 * receiver, two arguments and a case index, and invoke switches on that index to run one fixed
 * piece of work over those three values. The cases cover link clicks, byte decoding, bottom-sheet
 * hide and expand, generic supertype reflection, composer state swapping, a layout placement pass,
 * bring-into-view bookkeeping, drawing and listener removal. Each case casts the stored values to
 * the types it expects, so an instance only works when built with the matching argument order; a
 * mismatch fails with a ClassCastException at invoke time.
 */
package app.dispatch2

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.os.CancellationSignal
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import app.attach.AttachListener
import app.background.BackgroundNode
import app.message.ui.ResultWrapperLambda
import app.changes.ChangeCollector
import app.changes.ChangeList
import app.codec.Deserializer
import app.codec.StreamFormat
import app.collections.ArrayUtils
import app.common.LinkListener
import app.convert.ConversionRequest
import app.coroutines.Launcher
import app.coroutines.Scope
import app.descriptors.ClassDeclaration
import app.descriptors.Classifier
import app.dialog.AppDialog
import app.drawing.DrawContext
import kotlin.jvm.functions.Function0 as Action
import app.functions.Callback
import app.functions.ContentCallback
import app.geometry.Bounds
import app.gesture.GestureState
import app.graphics.DrawCanvas
import app.intmap.IntObjectMapping
import app.layer.LayerHandle
import app.layout.Coordinates
import app.lazylayout.LayoutItemProvider
import app.lazylist.ItemContent
import app.lazylist.ItemProvider
import app.lazylist.ItemScope
import app.lazylist.ListState
import app.loading.LazyLoader
import app.model.SelectionItem
import app.monitor.tracking.ScanEvent
import app.node.AlignmentState
import app.node.Coordinator
import app.node.LayoutElement
import app.node.LookaheadNode
import app.node.NodeDrawScope
import app.node.NodeLayoutState
import app.node.PlaceableNode
import app.node.PlacementDelegate
import app.platform.DelegatingKeyboardController
import app.platform.DisposeListener
import app.platform.HostView
import app.platform.KeyboardController
import app.platform.UriOpener
import app.pooling.PoolingContainers
import app.proto.ProtoMessage
import app.provider.StorageProvider
import app.ranges.IndexRange
import app.reflection.ClassOwner
import app.reflection.ReflectedClass
import app.reflection.ReflectionError
import app.reflection.ReflectionUtils
import app.relocation.RelocationNode
import androidx.compose.runtime.ComposerImpl
import app.runtime.ContentState
import app.runtime.ModifierSlot
import app.runtime.TableReader
import app.scroll.ScrollIntoViewNode
import app.scroll.ScrollSettings
import app.scroll.ScrollTarget
import app.scroll.ViewRequest
import app.sheet.ExpandSheetTask
import app.sheet.HideCompletion
import app.sheet.HideSheetTask
import app.sheet.SheetController
import app.sheet.SheetPosition
import app.snapshot.ObservableValue
import app.sqlite.SqlQuery
import scan.ui.fragment.BaseStageFragment
import app.storage.LockedStorage
import app.storage.StorageManager
import app.stream.TutorialController
import app.multiplex.MultiTaskLibraryLambda
import app.templates.TemplateContext
import app.templates.TemplateEntry
import app.templates.ValueSource
import app.text.AnnotatedRange
import app.text.ClickableLink
import app.text.Link
import app.text.UrlLink
import app.typeinfo.TypeDescriptor
import app.types.SuperType
import app.unit.PackedSize
import app.util.VectorHolder
import app.util3.ListFormatter
import app.vector.ObjectVector
import di.provider.ViewModelCreationScope
import io.intercom.android.sdk.survey.block.BlockExtensionsKt
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.util.NoSuchElementException

/**
 * caseIndex picks the branch of invoke, and receiver, argument1 and argument2 mean something
 * different in each branch, as read by that case below.
 */
class DispatchLambda2(
    @JvmField val receiver: Any?,
    @JvmField val argument1: Any?,
    @JvmField val argument2: Any?,
    @JvmField val caseIndex: Int
) : kotlin.jvm.internal.m_2(0), Action {

    /**
     * Fixes argument1 to "PrimaryNotEditable" and the index to 2. Invoke therefore runs the
     * detection action but never reaches the keyboard-show step, which needs "PrimaryEditable";
     * only the primary constructor can supply that string.
     */
    constructor(detection: MouthDetection, keyboard: KeyboardController?) : this(detection, "PrimaryNotEditable", keyboard, 2)
    /**
     * Selects case 6, storing the composer as receiver, the change list as argument1 and the
     * reader as argument2.
     */
    constructor(composer: ComposerImpl, changes: ChangeList, reader: TableReader, state: ContentState) : this(composer, changes, reader, 6)
    override fun invoke(): Any? {
        when(caseIndex) {
            0 -> {
                // Case 0 handles a click on an annotated link, and the range's item must be a
                // Link.
                val link = (argument1 as AnnotatedRange).item as Link
                val uriOpener = argument2 as UriOpener
                var handled = false
                // For URL links a registered listener takes precedence, and the opener is used
                // only when no listener exists.
                if ((link is UrlLink)) {
                    val listener: LinkListener? = link.listener
                    if (listener != null) {
                        BlockExtensionsKt.a((listener.span as URLSpan), (listener.context as Context), link)
                        handled = true
                    }
                    if(!handled) {
                        try {
                            // An IllegalArgumentException from the opener is swallowed, so a URL
                            // that cannot be opened does nothing instead of failing the click.
                            uriOpener.open(link.url)
                        } catch (_: IllegalArgumentException) {
                        }
                    }
                } else if ((link is ClickableLink)) {
                    // Clickable links have no URL fallback: without a listener the click is
                    // ignored, and any other Link subtype is ignored too.
                    val listener: LinkListener? = link.listener
                    if (listener != null) {
                        BlockExtensionsKt.a((listener.span as URLSpan), (listener.context as Context), link)
                    }
                }
                return Unit
            }
            1 -> {
                // Case 1 decodes the byte stream in argument1 with the deserializer found through
                // the request's type descriptor and returns the decoded value.
                val request: ConversionRequest = argument2 as ConversionRequest
                val descriptor: TypeDescriptor = request.typeInfo.descriptor as TypeDescriptor
                val deserializer: Deserializer = descriptor.deserializer as Deserializer
                return (receiver as StreamFormat).decode(argument1 as ByteArrayInputStream, deserializer)
            }
            2 -> {
                val action = receiver as Action
                // The stored action always runs first and the case always returns true; showing
                // the keyboard is an optional extra step.
                action.invoke()
                if(argument1 as String == "PrimaryEditable") {
                    // When a keyboard is present it must be a DelegatingKeyboardController,
                    // otherwise the cast throws.
                    val keyboard = argument2 as KeyboardController?
                    if (keyboard != null) {
                        (keyboard as DelegatingKeyboardController).show()
                    }
                }
                return true
            }
            3 -> {
                val sheet: SheetController = receiver as SheetController
                // Case 3: the sheet's confirmValueChange callback can veto the move to Hidden, and
                // when it returns false nothing is launched.
                if ((sheet.anchoredState.confirmValueChange as Callback).invoke(SheetPosition.Hidden) as Boolean) {
                    val task: HideSheetTask = HideSheetTask(sheet, null)
                    // argument2 goes into the HideCompletion attached to the launched job, so that
                    // action is tied to the hide job's completion instead of running here.
                    Launcher.launch(argument1 as Scope, null, 0, task, 3).onCompletion(HideCompletion(sheet, argument2 as Action, 0))
                }
                return Unit
            }
            4 -> {
                val sheet: SheetController = receiver as SheetController
                // Case 4 mirrors case 3 for Expanded but attaches no completion. It returns true
                // whether or not the veto allowed the launch, and it builds the task from
                // argument2 cast to SheetController, not from the receiver.
                if ((sheet.anchoredState.confirmValueChange as Callback).invoke(SheetPosition.Expanded) as Boolean) {
                    val task = ExpandSheetTask(argument2 as SheetController, null)
                    Launcher.launch(argument1 as Scope, null, 0, task, 3)
                }
                return true
            }
            5 -> {
                // Case 5 maps a supertype to its generic Java reflection Type for the class held
                // in argument2.
                val supertype: SuperType = receiver as SuperType
                val classifier: Classifier? = supertype.typeConstructor().declaration()
                // Only class declarations can be converted; any other classifier, including null,
                // is rejected with a ReflectionError.
                if (classifier !is ClassDeclaration) {
                    throw ReflectionError("Supertype not a class: " + classifier)
                }
                val superClass: Class<*>? = ReflectionUtils.toJavaClass(classifier)
                val owner: ClassOwner = argument1 as ClassOwner
                if (superClass == null) {
                    throw ReflectionError("Unsupported superclass of " + owner + ": " + classifier)
                }
                val reflected: ReflectedClass = argument2 as ReflectedClass
                // The direct superclass is matched by Class equality, and any other supertype must
                // be one of the class's directly implemented interfaces.
                val isDirectSuperclass: Boolean = reflected.jClass.superclass == superClass
                val jClass: Class<*> = reflected.jClass
                val genericSuperclass: Type?
                if (isDirectSuperclass) {
                    genericSuperclass = jClass.genericSuperclass
                } else {
                    // getInterfaces and getGenericInterfaces list interfaces in the same
                    // declaration order, so this index selects the matching generic entry.
                    // Example: for a class implementing A and B, supertype B gives index 1 and
                    // genericInterfaces[1].
                    val index: Int = ArrayUtils.indexOf(superClass, jClass.interfaces)
                    if (index < 0) {
                        throw ReflectionError("No superclass of " + owner + " in Java reflection for " + classifier)
                    }
                    genericSuperclass = jClass.genericInterfaces[index]
                }
                return genericSuperclass
            }
            6 -> {
                // Case 6 temporarily installs argument1 as the collector's change list and
                // argument2 as the composer's reader, and clears the node-count overrides and
                // provider updates, all inside nested try blocks.
                val composer: ComposerImpl = receiver as ComposerImpl
                val collector: ChangeCollector = composer.changeCollector
                val changes: ChangeList = argument1 as ChangeList
                val reader: TableReader = argument2 as TableReader
                val previousChanges: ChangeList? = collector.changeList
                try {
                    collector.changeList = changes
                    val previousReader: TableReader? = composer.reader
                    val previousOverrides: IntArray? = composer.nodeCountOverrides
                    val previousUpdates: IntObjectMapping? = composer.providerUpdates
                    // These two fields are nulled only after their old values are captured, so the
                    // enclosing finally can put them back.
                    composer.nodeCountOverrides = null
                    composer.providerUpdates = null
                    try {
                        composer.reader = reader
                        val previousPending: Boolean = collector.startPending
                        try {
                            collector.startPending = false
                            throw NullPointerException()
                        } finally {
                            // Each finally restores exactly what its own try replaced, innermost
                            // first, so the collector and composer return to their prior values
                            // however the body exits.
                            collector.startPending = previousPending
                        }
                    } finally {
                        composer.reader = previousReader
                        composer.nodeCountOverrides = previousOverrides
                        composer.providerUpdates = previousUpdates
                    }
                } finally {
                    collector.changeList = previousChanges
                }
            }
            7 -> {
                val fragment = receiver as BaseStageFragment
                // Case 7 plays the asset. argument2 reaches prepareAndPlay only wrapped in a
                // ResultWrapperLambda with index 14.
                val onComplete = ResultWrapperLambda(14, argument2 as Action)
                fragment.prepareAndPlay(argument1 as AssetFileDescriptor, onComplete)
                return Unit
            }
            8 -> {
                (receiver as androidx.fragment.app.m_2).f.e(argument1 as ViewGroup, argument2)
                return Unit
            }
            9 -> {
                val loader = receiver as LazyLoader
                // Case 9 runs a MultiTaskLibraryLambda through the storage manager's compute and
                // returns its result; the manager must be a LockedStorage.
                val storage: StorageManager = (loader.components.provider as StorageProvider).storageManager
                val task = MultiTaskLibraryLambda(loader, argument1 as ProtoMessage, argument2 as kotlin.jvm.internal.x_2)
                return (storage as LockedStorage).compute(task)
            }
            10 -> {
                val provider = receiver as com.github.salomonbrys.kodein.q_2<*>
                return provider.e.invoke(argument1 as ViewModelCreationScope, argument2)
            }
            11 -> {
                val callback = receiver as Callback
                // Case 11 passes the chosen item to the callback before dismissing the dialog, so
                // the callback runs while the dialog is still showing.
                callback.invoke(argument1 as SelectionItem)
                (argument2 as AppDialog).dismiss()
                return Unit
            }
            12 -> {
                val database = receiver as io.sentry.android.sqlite.e_2
                return database.X.query(argument1 as SqlQuery, argument2 as CancellationSignal)
            }
            13 -> {
                val shape = (argument1 as BackgroundNode).shape
                val drawContext = argument2 as DrawContext
                val drawScope = drawContext as NodeDrawScope
                // Case 13 builds the background shape's outline for the current canvas size and
                // layout direction. The outline is not returned: it is stored on the receiver
                // object, where the caller reads it after invoke.
                val outline = shape.createOutline_Pq9zytI(drawScope.canvasScope.size(), drawScope.getLayoutDirection(), drawContext)
                val outlineRef = receiver as kotlin.jvm.internal.x_2
                outlineRef.X = outline
                return Unit
            }
            14 -> {
                val entry = receiver as TemplateEntry
                val formatter: ListFormatter = entry.formatter
                val values = (argument1 as ValueSource).values()
                val context = argument2 as TemplateContext
                // Case 14 formats the values from argument1 with the pattern in the template
                // context's options, using the entry's formatter.
                return formatter.format(context.options.pattern, values)
            }
            15 -> {
                val node = receiver as ScrollIntoViewNode
                // Case 15 resumes pending bring-into-view requests from newest to oldest, then
                // writes a freshly computed target into argument1.
                val holder: VectorHolder = node.requests
                while ((holder.items as ObjectVector).isNotEmpty()) {
                    val requests: ObjectVector = holder.items as ObjectVector
                    if (requests.isEmpty()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val lastIndex = requests.size - 1
                    // A request whose bounds provider returns null counts as satisfied and is
                    // resumed just like one already in view.
                    val bounds = (requests.content[lastIndex] as ViewRequest).bounds.invoke() as Bounds?
                    if (if (bounds == null) false else !node.isInView(bounds, node.viewportSize)) {
                        break
                    }
                    (requests.removeAt(requests.size - 1) as ViewRequest).continuation.resumeWith(Unit)
                }
                // Focus tracking switches off once isInView accepts the focused bounds, and a null
                // focused rect leaves it on.
                if (node.trackingFocus) {
                    val focused: Bounds? = node.focusedBounds()
                    if (focused != null && node.isInView(focused, node.viewportSize)) {
                        node.trackingFocus = false
                    }
                }
                // The target is computed only after the request queue and the focus flag have been
                // updated.
                val target = ScrollIntoViewNode.computeTarget(node, argument2 as ScrollSettings)
                (argument1 as ScrollTarget).value = target
                return Unit
            }
            17 -> {
                // Case 17 takes a snapshot of the current nearest index range into a GestureState
                // and builds an ItemProvider from it.
                val content = (receiver as ModifierSlot).value as ItemContent
                val listState: ListState = argument1 as ListState
                val gesture = GestureState((listState.position.nearestRange as ObservableValue).value as IndexRange, content)
                return ItemProvider(listState, content, argument2 as ItemScope, gesture)
            }
            18 -> {
                // Case 18 reads the item count from the action, and any Number it returns is
                // truncated to Int.
                return LayoutItemProvider((receiver as ModifierSlot).value as ContentCallback, (argument1 as ModifierSlot).value as Callback, ((argument2 as Action).invoke() as Number).toInt())
            }
            19 -> {
                // Case 19 runs one placement pass for the children of the delegate's node, with
                // bookkeeping before and after placeChildren.
                val delegate: PlacementDelegate = receiver as PlacementDelegate
                val layoutState = delegate.layoutState
                // Child place orders count from zero again for this pass.
                layoutState.nextChildPlaceOrder = 0
                var children: ObjectVector = (layoutState.node).childrenVector()
                var count: Int = children.size
                if (count > 0) {
                    val items = children.content
                    var index = 0
                    do {
                        val placement: PlacementDelegate = (items[index] as LayoutElement).layoutState().placement
                        placement.previousPlaceOrder = placement.placeOrder
                        // Every child starts the pass marked unplaced with Int.MAX_VALUE, and its
                        // previous order is kept for the comparison after placement.
                        placement.placeOrder = Int.MAX_VALUE
                        if (placement.usage == 2) {
                            placement.usage = 3
                        }
                        index++
                    } while (index < count)
                }
                val currentState = delegate.layoutState
                children = (currentState.node).childrenVector()
                count = children.size
                if (count > 0) {
                    val items = children.content
                    var index: Int = 0
                    do {
                        (items[index] as LayoutElement).layoutState().placement.alignment.usedDuringLayout = false
                        index++
                    } while (index < count)
                }
                val lookahead: LookaheadNode? = delegate.innerCoordinator().lookaheadNode
                val nodeState = argument2 as NodeLayoutState
                // When a lookahead node exists, each child's lookahead takes the parent's
                // placingForAlignment flag for the duration of placeChildren, and the flag is
                // reset to false afterwards.
                if (lookahead != null) {
                    val placingForAlignment: Boolean = lookahead.placingForAlignment
                    val list: List<*> = nodeState.node.children()
                    val size: Int = list.size
                    for (index in 0 until size) {
                        val childLookahead: LookaheadNode? = ((list[index] as LayoutElement).nodes.outerCoordinator as Coordinator).lookahead()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = placingForAlignment
                        }
                    }
                }
                (argument1 as PlaceableNode).measureResult().placeChildren()
                if (delegate.innerCoordinator().lookaheadNode != null) {
                    val list: List<*> = nodeState.node.children()
                    val size: Int = list.size
                    for (index in 0 until size) {
                        val childLookahead: LookaheadNode? = ((list[index] as LayoutElement).nodes.outerCoordinator as Coordinator).lookahead()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = false
                        }
                    }
                }
                val node = currentState.node
                children = node.childrenVector()
                count = children.size
                if (count > 0) {
                    val items = children.content
                    var index = 0
                    do {
                        val placement: PlacementDelegate = (items[index] as LayoutElement).layoutState().placement
                        val previousOrder: Int = placement.previousPlaceOrder
                        val order: Int = placement.placeOrder
                        // A child placed in the previous pass but not in this one gets onUnplaced.
                        // Example: previous order 1 and current Int.MAX_VALUE calls it, but
                        // previous and current both Int.MAX_VALUE do not, because that child was
                        // already unplaced.
                        if (previousOrder != order && order == Int.MAX_VALUE) {
                            placement.onUnplaced()
                        }
                        index++
                    } while (index < count)
                }
                children = node.childrenVector()
                count = children.size
                if (count > 0) {
                    val items = children.content
                    var index = 0
                    do {
                        val alignment: AlignmentState = (items[index] as LayoutElement).layoutState().placement.alignment
                        // Keeps this pass's alignment use so the next pass can compare against it.
                        alignment.previouslyUsedDuringLayout = alignment.usedDuringLayout
                        index++
                    } while (index < count)
                }
                return Unit
            }
            20 -> {
                val sharedPaint = Coordinator.sharedPaint
                val canvas = argument1 as DrawCanvas
                // Case 20 draws the coordinator's content onto the given canvas with the given
                // layer.
                val layer = argument2 as LayerHandle
                (receiver as Coordinator).drawContent(canvas, layer)
                return Unit
            }
            21 -> {
                val boundsProvider = argument2 as Action
                val coordinator = (argument1 as Coordinates) as Coordinator
                var result: Any? = null
                val node = receiver as RelocationNode
                // Case 21 returns null when no bounds are found. Otherwise the bounds are
                // translated by the scroll node's offset for the current viewport.
                val bounds = RelocationNode.boundsOf(node, coordinator, boundsProvider)
                if (bounds != null) {
                    val scrollNode = node.scrollNode
                    val viewportSize: Long = scrollNode.viewportSize
                    // A packed viewport size of zero means the parents are not placed yet, and
                    // that case throws rather than computing an offset.
                    if (PackedSize.isEqual(viewportSize, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.".toString())
                    }
                    // Flips the sign of both packed offset components.
                    val translated = bounds.translate(scrollNode.offsetToView(bounds, viewportSize) xor -0x7FFFFFFF80000000L)
                    result = translated
                }
                return result
            }
            else -> {
                // Any index not matched above detaches listeners: the attach-state listener is
                // removed from the view, and the dispose listener from the view's
                // pooling-container holder.
                val view: View = receiver as HostView
                view.removeOnAttachStateChangeListener(argument1 as AttachListener)
                val holder = PoolingContainers.holderOf(view)
                (holder.listeners).remove(argument2 as DisposeListener)
                return Unit
            }
        }
    }
}
