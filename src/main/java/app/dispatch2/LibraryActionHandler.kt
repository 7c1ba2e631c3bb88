/*
 * A zero-argument callback whose kind, fixed at construction, picks one of several unrelated
 * actions over the two captured arguments arg0 and arg1. Each branch casts those arguments to the
 * types it expects, so a kind paired with the wrong argument types fails with ClassCastException,
 * and an unknown kind throws IllegalArgumentException. The branches update a text field value,
 * build styled text from queued builder actions, dispatch an IME action, load annotations, place a
 * dragged selection handle, compute lazy and refined types, and change bottom sheet state. The
 * handler keeps no state of its own; every branch reads or writes state held by its arguments.
 */
package app.dispatch2

import app.collect.StateHolder
import app.declarations.DeserializedClass
import app.geometry.Position
import app.metadata.AnnotationLoader
import app.metadata.AnnotationSource
import app.metadata.DefaultAnnotationLoader
import app.proto.ProtoMember
import app.proto.ProtoValue
import app.refine.SupertypeHolder
import app.refine.TypeAdjuster
import app.selection.SelectionController
import app.sheet.EntryMatcher
import app.sheet.PartialExpandTask
import app.sheet.PendingState
import app.sheet.SheetController
import app.sheet.SheetPosition
import app.sheet.SheetTarget
import app.text.StyledText
import app.text.StyledTextBuilder
import app.textfield.ImeActionCode
import app.textfield.ImeSettings
import app.textfield.TextFieldValue
import app.types.LazyType
import app.types.TypeEntry
import app.types.TypeNode
import app.unit.PixelSize
import app.util3.MathUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import v4.OffsetPacking


/**
 * The kinds of [ActionHandler] that are Compose (text field state, styled text, IME actions,
 * selection, bottom sheets) and kotlin-reflect (annotation loading, lazy and refined types)
 * internals merged in by R8, moved out of ActionHandler unchanged.
 */
class LibraryActionHandler(
    val arg0: Any?,
    val kind: Int,
    val arg1: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val newValue = arg0 as TextFieldValue
                // The new value is written only when its selection or its composition differs from
                // the held one, so a value that differs only in its text leaves the holder as it
                // is.
                if (newValue.selection != (arg1 as StateHolder<TextFieldValue>).value.selection ||
                    newValue.composition != arg1.value.composition
                ) {
                    arg1.value = newValue
                }
                return Unit
            }
            1 -> {
                val content = arg0 as UpdateRetractorContinuation?
                if (content != null) {
                    val actions = content.builderActions
                    val text: StyledText?
                    if (actions.isEmpty()) {
                        text = content.cachedText
                    } else {
                        val builder = StyledTextBuilder()
                        builder.append(content.text)
                        val scope = TextBuilderScope(builder)
                        for (i in 0 until actions.size) {
                            actions[i].invoke(scope)
                        }
                        text = builder.build()
                    }
                    // The result replaces the cache even when it is null, and only a null result
                    // makes the call fall back to arg1.
                    content.cachedText = text
                    if (text != null) {
                        return text
                    }
                }
                return arg1 as StyledText?
            }
            2 -> {
                val handler = (arg0 as EditorState).imeActionHandler
                val action = (arg1 as ImeSettings).imeAction
                // The configured IME action is passed to the editor's handler, and the action is
                // always reported as handled by returning true.
                handler.invoke(ImeActionCode(action))
                return true
            }
            17 -> {
                val context = (arg0 as AnnotationSource).context
                // The proto value is resolved through the context's annotation loader together
                // with the context's name table.
                return (context.components.annotationLoader as DefaultAnnotationLoader).resolve(arg1 as ProtoValue, context.names)
            }
            18 -> {
                val owner = arg0 as DeserializedClass
                val loader: AnnotationLoader = owner.context.components.annotationLoader as DefaultAnnotationLoader
                val member = arg1 as ProtoMember
                // The annotations loaded for the member of this class container are copied into a
                // list.
                return loader.load(owner.container, member).toList()
            }
            // Computes where the dragged selection handle is drawn: the drag x held within the
            // horizontal extent of the handle's line, at the vertical middle of that line.
            19 -> {
                val size = ((arg1 as StateHolder<*>).value as PixelSize).packed
                val manager = arg0 as SelectionController
                val position = manager.dragPosition()
                // Returned when no handle position can be computed.
                var result = 9205357640488583168L
                if (position != null) {
                    val text = manager.editorState?.content?.text
                    if (text != null && text.text.length != 0) {
                        val handle = manager.draggingHandle.value as HandleKind?
                        if (handle != null) {
                            val offset = when (handle) {
                                // The selection is packed with its start in the high 32 bits and
                                // its end in the low 32 bits. Caret and Start handles read the
                                // start and the End handle reads the end; for example, (3 shl 32)
                                // or 7 gives offset 3 for Start and 7 for End.
                                HandleKind.Caret, HandleKind.Start -> (manager.currentValue().selection shr 32).toInt()
                                HandleKind.End -> (manager.currentValue().selection and 0xffffffffL).toInt()
                            }
                            val layout = manager.editorState?.layout()
                            if (layout != null) {
                                val currentText = manager.editorState?.content?.text
                                if (currentText != null) {
                                    // The offset is mapped into the displayed text and clamped to
                                    // 0..length, so a mapping that lands past the end still finds
                                    // a line.
                                    val transformed = MathUtils.clampInt(manager.offsetMapping.toTransformed(offset), 0, currentText.text.length)
                                    val x = Position.xOf(layout.toInner(position.packed))
                                    val textLayout = layout.layout
                                    val line = textLayout.lineForOffset(transformed)
                                    val left = textLayout.lineLeft(line)
                                    val right = textLayout.lineRight(line)
                                    // Taking min and max of the two edges lets the clamp work
                                    // whichever edge is smaller.
                                    val clampedX = MathUtils.clampFloat(x, min(left, right), max(left, right))
                                    // A position is produced when the size is zero, or when the
                                    // drag x lies within half the size's width (its high 32 bits)
                                    // of the clamped x. With a width of 40, the x may be up to 20
                                    // pixels beyond the line's edge.
                                    if (PixelSize.same(size, 0L) || !(abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                        val paragraphs = textLayout.paragraphs
                                        val top = paragraphs.lineTop(line)
                                        // The y is the line's midpoint, top plus half of bottom
                                        // minus top; for example, top 100 and bottom 140 give 120.
                                        result = OffsetPacking.pack(clampedX, (paragraphs.lineBottom(line) - top) / 2 + top)
                                    }
                                }
                            }
                        }
                    }
                }
                return Position(result)
            }
            20 -> {
                // The lazy type's compute function runs on every invocation of this handler, and
                // its result is cast to a type node.
                val type = (arg1 as LazyType).compute.invoke()
                return type as TypeNode
            }
            22 -> {
                // A null supertype list is treated as empty and gives an empty result; otherwise
                // each entry is refined with the adjuster in arg1, keeping the list's order.
                val supertypes = (arg0 as SupertypeHolder).supertypes.value as List<TypeEntry>?
                return (supertypes ?: emptyList()).map { it.refine(arg1 as TypeAdjuster) }
            }
            26 -> {
                val sheet = arg0 as SheetController
                // The partial expansion is launched in a new coroutine only when the draggable
                // state accepts the move to PartiallyExpanded, and true is returned either way.
                if (sheet.draggable.confirmChange(SheetPosition.PartiallyExpanded)) {
                    (arg1 as CoroutineScope).launch(block = PartialExpandTask(sheet, null))
                }
                return true
            }
            27 -> {
                val pending = arg1 as PendingState
                val current = pending.target
                val target = arg0 as SheetTarget
                // When the new target differs from the pending one, entries selected by a matcher
                // built from the new target are removed and the pending scope, if present, is
                // invalidated through its owner; an equal target changes nothing.
                if (target != current) {
                    pending.entries.removeAll(EntryMatcher(target, 1))
                    val scope = pending.scope
                    if (scope != null) {
                        scope.owner?.invalidate(scope, null)
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("kind " + kind)
        }
    }
}
