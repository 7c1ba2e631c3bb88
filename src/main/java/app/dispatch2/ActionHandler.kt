package app.dispatch2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsEventTracker
import app.collect.StateHolder
import app.crash.CrashReportBridge
import app.declarations.DeserializedClass
import app.di.Aligner
import app.di.Appointment
import app.di.Audio as AudioItem
import app.di.Photoset
import app.domain.user.PreviousScan
import app.domain.user.ScanSummary
import app.events.Audio
import app.events.GoToMessage
import app.events.MessageByPatient
import app.events.MessageListEvent
import app.events.OpenLinks
import app.events.QuickReplyChosen
import app.events.QuickReplySelected
import app.flow2.SendSingleItemCoroutine
import app.geometry.Position
import app.intents.ScanDetailExtras
import app.links.NoBrowserFound
import app.message.ui.ActionMessageViewHolder
import app.message.ui.AttachmentBinder
import app.message.ui.AudioCellHolder
import app.message.ui.AudioMessageBinder
import app.message.ui.ContentMessageHolder
import app.message.ui.LinkPreviewHandler
import app.message.ui.QuickReplyViewHolder
import app.message.ui.ScannerHeaderView
import app.message.ui.TwoLineViewHolder
import app.messaging.QuickReply
import app.metadata.AnnotationLoader
import app.metadata.AnnotationSource
import app.metadata.DefaultAnnotationLoader
import app.model.PatientIdentity
import app.multiplex.PhotosetFragment
import app.multiplex.ScanInfoViewHolder
import preview.LinkPreview
import app.proto.ProtoMember
import app.proto.ProtoValue
import app.refine.SupertypeHolder
import app.refine.TypeAdjuster
import app.result.Outcomes
import app.scans.ScanEntry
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
import app.ui3.BaseActivity
import app.ui.base.IntentSetup
import app.unit.PixelSize
import app.util3.MathUtils
import view2.ViewListener
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui.message.MessageFragment
import com.h43.jalrarix.ui.message.MessageListActivity
import com.h43.jalrarix.ui.message.QuickReplyActivity
import com.h43.jalrarix.ui.prescan.PrescanActivity
import com.h43.jalrarix.ui.previous.ScanDetailActivity
import com.h43.jalrarix.ui.previous.ScanHistoryActivity
import com.h43.jalrarix.ui_kit.MessageCell
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import v4.OffsetPacking

/**
 * Runs one of several callbacks chosen by kind. The meaning of arg0 and arg1 depends on kind, and
 * each branch casts them, so a wrong pairing throws ClassCastException.
 */
class ActionHandler(
    val arg0: Any?,
    val kind: Int,
    val arg1: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val newValue = arg0 as TextFieldValue
                // Only a change in selection or composition is written back. A value that differs
                // only in its text is left out here.
                if (newValue.selection != (arg1 as StateHolder<TextFieldValue>).value.selection ||
                    newValue.composition != arg1.value.composition
                ) {
                    arg1.value = newValue
                }
                return Unit
            }

            1 -> {
                // When builder actions exist, the text is rebuilt each call from content.text plus
                // every action, in order. With no actions, the last cached result is reused.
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
                    content.cachedText = text
                    if (text != null) {
                        return text
                    }
                }
                // Falls back to arg1 when content is null or no text could be produced.
                return arg1 as StyledText?
            }

            2 -> {
                val handler = (arg0 as EditorState).imeActionHandler
                val action = (arg1 as ImeSettings).imeAction
                handler.invoke(ImeActionCode(action))
                // Always reports the IME action as handled once it has been forwarded.
                return true
            }

            3 -> {
                (arg0 as ActionMessageViewHolder).callbacks.onScan(arg1 as PreviousScan)
                return Unit
            }

            4 -> {
                val holder = arg0 as ActionMessageViewHolder
                holder.callbacks.onCellContent(holder.binding.messageCell as MessageCell, null, (arg1 as Aligner).content)
                return Unit
            }

            5 -> {
                (arg0 as AudioMessageBinder).callbacks.onScan(arg1 as PreviousScan)
                return Unit
            }

            6 -> {
                val holder = arg0 as AudioCellHolder
                val callbacks = holder.callbacks
                val cell = holder.binding.messageCell as MessageCell
                val audio = arg1 as AudioItem
                callbacks.onCellContent(cell, audio.media, audio.content)
                return Unit
            }

            7 -> {
                (arg0 as ScannerHeaderView).callbacks.onScan(arg1 as PreviousScan)
                return Unit
            }

            8 -> {
                val view = arg0 as ScannerHeaderView
                view.callbacks.onCellContent(view.binding.messageCell as MessageCell, null, (arg1 as Appointment).content())
                return Unit
            }

            9 -> {
                val callbacks = (arg0 as AttachmentBinder).callbacks
                val preview = arg1 as LinkPreview
                val links = ArrayList<String>()
                // Links are tried in priority order: deep link, then fallback, then the plain URL.
                // The URL is always present and always last.
                val deepLink = preview.deepLink
                if (deepLink != null) {
                    links.add(deepLink)
                }
                val fallbackLink = preview.fallbackLink
                if (fallbackLink != null) {
                    links.add(fallbackLink)
                }
                links.add(preview.url)
                val fragment = callbacks.owner as MessageFragment
                // Tracked once per click, before any link is tried, whether or not one opens.
                AnalyticsEventTracker.track("Message", "MessageURLOpened", "Click", fragment.analyticsInfo().properties)
                val view = fragment.presenter.view as MessageFragment
                val context = view.requireContext()
                // Tries each link in turn until one of them can be opened.
                for (link in links) {
                    val uri = Uri.parse(link)
                    var handled = true
                    val intent = Intent("android.intent.action.VIEW", uri)
                    // The browser application id extra lets a browser reuse the tab it opened for
                    // this package instead of opening a new one.
                    intent.putExtra("com.android.browser.application_id", context.packageName)
                    // Only ActivityNotFoundException is turned into a failure that moves on to the
                    // next link. Any other exception propagates. If no link opens, nothing further
                    // happens.
                    val failure = try {
                        context.startActivity(intent)
                        null
                    } catch (e: ActivityNotFoundException) {
                        NoBrowserFound
                    }
                    Outcomes.ifFailed(failure) { handled = false }
                    if (handled) {
                        break
                    }
                }
                return Unit
            }

            10 -> {
                val view = arg0 as ScannerHeaderView
                view.callbacks.onCellContent(view.binding.messageCell as MessageCell, null, arg1 as String)
                return Unit
            }

            11 -> {
                (arg0 as ScannerHeaderView).callbacks.onScan((arg1 as Photoset).scan)
                return Unit
            }

            12 -> {
                val model = (arg0 as MessageDoctorActivity).viewModel()
                val id = (arg1 as MessageByPatient).id
                model.dispatch(GoToMessage(id))
                return Unit
            }

            13 -> {
                val holder = arg0 as TwoLineViewHolder
                holder.callbacks.onAudio(holder.binding.messageCell as MessageCell, arg1 as Audio)
                return Unit
            }

            14 -> {
                val callbacks = (arg0 as LinkPreviewHandler).callbacks
                val preview = arg1 as LinkPreview
                val links = ArrayList<String>()
                val deepLink = preview.deepLink
                if (deepLink != null) {
                    links.add(deepLink)
                }
                val fallbackLink = preview.fallbackLink
                if (fallbackLink != null) {
                    links.add(fallbackLink)
                }
                // Builds the same ordered list as kind 9, but hands it to the view model instead
                // of opening it here.
                links.add(preview.url)
                (callbacks.owner as MessageDoctorActivity).viewModel().dispatch(OpenLinks(links))
                return Unit
            }

            15 -> {
                val model = ((arg0 as ContentMessageHolder).callbacks.owner as MessageListActivity).viewModel()
                model.dispatch(MessageListEvent((arg1 as QuickReplyChosen).value))
                return Unit
            }

            16 -> {
                val model = ((arg0 as QuickReplyViewHolder).callbacks.owner as QuickReplyActivity).viewModel()
                model.dispatch(QuickReplySelected((arg1 as QuickReply).text))
                return Unit
            }

            17 -> {
                val context = (arg0 as AnnotationSource).context
                return (context.components.annotationLoader as DefaultAnnotationLoader).resolve(arg1 as ProtoValue, context.names)
            }

            18 -> {
                val owner = arg0 as DeserializedClass
                val loader: AnnotationLoader = owner.context.components.annotationLoader as DefaultAnnotationLoader
                val member = arg1 as ProtoMember
                return loader.load(owner.container, member).toList()
            }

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
                                // Selection packs start into the high 32 bits and end into the low
                                // 32 bits. For 0x0000000500000009, start is 5 and end is 9. Caret
                                // and start handles both use start.
                                HandleKind.Caret, HandleKind.Start -> (manager.currentValue().selection shr 32).toInt()
                                HandleKind.End -> (manager.currentValue().selection and 0xffffffffL).toInt()
                            }
                            val layout = manager.editorState?.layout()
                            if (layout != null) {
                                val currentText = manager.editorState?.content?.text
                                if (currentText != null) {
                                    // The transformed offset is clamped to [0, text length] so the
                                    // line lookup never goes out of range.
                                    val transformed = MathUtils.clampInt(manager.offsetMapping.toTransformed(offset), 0, currentText.text.length)
                                    val x = Position.xOf(layout.toInner(position.packed))
                                    val textLayout = layout.layout
                                    val line = textLayout.lineForOffset(transformed)
                                    val left = textLayout.lineLeft(line)
                                    val right = textLayout.lineRight(line)
                                    // lineLeft can exceed lineRight, for example on right-to-left
                                    // lines, so the bounds are ordered with min and max first.
                                    val clampedX = MathUtils.clampFloat(x, min(left, right), max(left, right))
                                    // A zero size always yields a position. Otherwise the drag x
                                    // may be at most half the width from the line edge. With width
                                    // 40, an x more than 20 past the edge keeps the default
                                    // result.
                                    if (PixelSize.same(size, 0L) || !(abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                        val paragraphs = textLayout.paragraphs
                                        val top = paragraphs.lineTop(line)
                                        // The vertical centre of the line is used. A top of 10 and
                                        // a bottom of 30 give 20.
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
                val type = (arg1 as LazyType).compute.invoke()
                return type as TypeNode
            }

            21 -> {
                (arg0 as ViewListener).listener.onPatientSelected(arg1 as PatientIdentity)
                return Unit
            }

            22 -> {
                // Null supertypes give an empty list instead of failing.
                val supertypes = (arg0 as SupertypeHolder).supertypes.value as List<TypeEntry>?
                return (supertypes ?: emptyList()).map { it.refine(arg1 as TypeAdjuster) }
            }

            23 -> {
                val presenter = (arg0 as PrescanActivity).presenter()
                val view = presenter.view
                val task = SendSingleItemCoroutine(presenter, arg1 as ScanSummary, null)
                (view as BaseActivity).launchTask(task)
                return Unit
            }

            24 -> {
                val session = (arg0 as CrashReportBridge).session
                // The report is dropped when no session exists.
                if (session != null) {
                    session.reporter.report(arg1 as Throwable)
                }
                return Unit
            }

            25 -> {
                val session = (arg0 as CrashReportBridge).session
                // The report is dropped when no session exists.
                if (session != null) {
                    session.reporter.report(arg1 as Exception)
                }
                return Unit
            }

            26 -> {
                val sheet = arg0 as SheetController
                // Expansion starts only if the draggable accepts the new position. True is
                // returned either way.
                if (sheet.draggable.confirmChange(SheetPosition.PartiallyExpanded)) {
                    (arg1 as CoroutineScope).launch(block = PartialExpandTask(sheet, null))
                }
                return true
            }

            27 -> {
                val pending = arg1 as PendingState
                val current = pending.target
                val target = arg0 as SheetTarget
                // Entries are removed and the scope is invalidated only when the target actually
                // changes.
                if (target != current) {
                    pending.entries.removeAll(EntryMatcher(target, 1))
                    val scope = pending.scope
                    if (scope != null) {
                        scope.owner?.invalidate(scope, null)
                    }
                }
                return Unit
            }

            28 -> {
                val callbacks = (arg0 as ScanInfoViewHolder).callbacks
                val entry = arg1 as ScanEntry
                val presenter = (callbacks.owner as ScanHistoryActivity).presenter
                val activity = presenter.view as ScanHistoryActivity
                val extras = ScanDetailExtras(entry.scanId, 5)
                val patient = activity.patient()
                val setup = IntentSetup(false, extras, 1)
                val intent = Intent(activity, ScanDetailActivity::class.java)
                io.sentry.config.a_2.c(intent, patient)
                setup.invoke(intent)
                activity.startActivity(intent)
                return Unit
            }

            else -> {
                // A null provider gives a pair whose second value is null.
                val patient = (arg1 as PhotosetFragment).patient()
                val provider = arg0 as (() -> Any?)?
                val extra = provider?.invoke()
                return Pair(patient, extra)
            }
        }
    }
}
