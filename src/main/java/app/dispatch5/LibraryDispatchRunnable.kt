/*
 * Runs one of many unrelated deferred actions, picked by the integer tag given at construction,
 * against a target object cast to the type that tag expects. A caller builds the runnable with a
 * tag and a target and posts it to a handler or executor, and run() then dispatches through a
 * single when on the tag. The cases cover a recorder setup retry, audio source stop and ready
 * handling, player and queue refreshes, semantics text-change reporting, process lifecycle pause
 * and stop, side-sheet settling, preference persistence, idle expiry, subscription disposal and a
 * release counter. Any target whose type does not match its tag fails at the cast with
 * ClassCastException.
 */
package app.dispatch5

import app.audio.AudioInput
import app.callbacks.AudioInputCallback
import app.completion.PendingCompletion
import app.controls.ControlViews
import app.dispatch4.ApiModule
import app.dispatch4.LibraryTaskRunnable
import app.dispatch4.UpdateQueue
import app.events.Completion
import app.events.Subscription
import app.fieldicons.DropdownIconDelegate
import app.fieldicons.FieldIconDelegate
import app.format.TimeAndLogUtils
import app.future.ResultFuture
import app.media.PlaybackNotifier
import app.media.PlaybackQueue
import app.nodes.SemanticsKeys
import app.nodes.SemanticsNode
import app.nodes.SemanticsPropertyKey
import app.release.ReleaseCounter
import app.scan.ui3.IntHasher
import app.scancontrol.ScanController
import app.scancontrol.SnapshotEventAction
import app.scanstate.ScanStateBase2
import app.semantics.FlowChain
import app.semantics.NodeSnapshot
import app.session.IdleMonitor
import state.ScanStateStore as SessionState
import app.sheet.SettlingTracker
import app.state.PendingUpdate
import app.text.StyledText
import app.toggle.ToggleState
import app.tracking.ContentChangeTracker
import app.ui.util.FullyDrawnExecutor
import app.ui.util.PendingTask
import app.util.TaskHolder
import app.util.VideoPreviewBinding
import app.util3.EffectTransformUtils
import app.util3.MergeStageContinuation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.ui.PlayerView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import io.intercom.android.sdk.Intercom
import android.content.SharedPreferences
import java.util.ArrayDeque

/**
 * Library code that R8 merged into DispatchRunnable, moved out of it unchanged: CameraX recorder and
 * audio source, media3 player view, Compose semantics and content-capture, Material text field and
 * side sheet, Intercom and Glide internals (obfuscated library names). The app's tags stay in
 * DispatchRunnable.
 */
public class LibraryDispatchRunnable(
    public val tag: Int,
    public val target: Any,
) : Runnable {

  /**
   * Builds the tag-4 runnable with the binding as its target; the Boolean argument is not passed
   * on.
   */
  public constructor(binding: VideoPreviewBinding, ignored: Boolean) : this(4, binding)

  override fun run() {
    when (tag) {
      0 -> {
        // Retries only while the task is not yet done, so a retry that arrives after a successful
        // setup does nothing.
        val task = (target as TaskHolder).task as DbDoctor
        if (!task.done) {
          TimeAndLogUtils.debug("Recorder", "Retry setupVideo #" + task.retryCount)
          val recorder = task.recorder as VideoRecorder
          // The follow-up step is a tag-9 LibraryTaskRunnable over the same task, run on the
          // recorder's own executor once the setup future completes.
          recorder.setupFuture().addListener(
              LibraryTaskRunnable(task, task.scanState as ScanStateBase2, task.apiModule as ApiModule, 9),
              recorder.executor,
          )
        }
      }
      1 -> (target as ApiMappersKt).refresh()
      2 -> ((target as PendingCompletion).future as ResultFuture).set(null)
      3 -> {
        val source = target as AudioInput
        // Only ordinal 1 changes state here; ordinal 2 is the state the warning calls released and
        // only logs, and any other ordinal is ignored.
        val ordinal = IntHasher.ordinal(source.state)
        if (ordinal != 1) {
          if (ordinal == 2) {
            TimeAndLogUtils.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
          }
        } else {
          source.setState(1)
          source.updateSending()
        }
      }
      // Performs nothing beyond the cast, which throws if the target is not a VideoPreviewBinding.
      4 -> target as VideoPreviewBinding
      5 -> {
        val source = (target as AudioInputCallback).source as AudioInput
        // The ready flag is set before the state check, so it stays set even when no resume
        // follows.
        source.ready = true
        if (source.state == 2) {
          source.resume()
        }
      }
      6 -> (target as PlaybackNotifier).update(false)
      7 -> (target as PlaybackQueue).refresh()
      8 -> (target as PlayerView).invalidate()
      9 -> (target as PendingUpdate).commit()
      10 -> {
        val tracker = target as ContentChangeTracker
        if (!tracker.isEnabled()) {
          return
        }

        val view = tracker.view
        view.s(true)

        // Diff the old and new semantics trees.
        tracker.updateAppeared(view.semanticsOwner.a(), tracker.previousRoot)
        tracker.updateDisappeared(view.semanticsOwner.a(), tracker.previousRoot)

        // Find text changes and issue events.
        val current = tracker.currentNodes()
        val keys = current.keys
        val metadata = current.metadata
        // The table scan runs only when metadata holds at least two words; with fewer, lastIndex
        // is negative and the text pass is skipped.
        val lastIndex = metadata.size - 2
        val previous = tracker.previousNodes
        if (lastIndex >= 0) {
          var i = 0
          while (true) {
            var slot = metadata[i]
            // Each metadata byte below 0x80 marks an occupied slot of the table.
            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
              // Gives 8 for every group before the last and 7 for the last: with lastIndex 3 and i
              // 1, (1 - 3).inv() is 1, shifted right 31 gives 0, so count is 8; with i 3, 0.inv()
              // is -1, which shifts to 1, so count is 7.
              val count = 8 - ((i - lastIndex).inv() ushr 31)
              for (j in 0 until count) {
                if ((slot and 0xffL) < 128L) {
                  // Slot j of metadata word i maps to key index i * 8 + j; for example word 2,
                  // byte 5 reads keys[21].
                  val id = keys[(i shl 3) + j]
                  val snapshot = previous.get(id) as NodeSnapshot?
                  val chain = current.get(id) as FlowChain?
                  val node: SemanticsNode? = if (chain != null) chain.node else null
                  // Every key in the current table must map to a chain holding a node; a missing
                  // one is reported and then aborts the run with NullPointerException.
                  if (node == null) {
                    MergeStageContinuation.fail("no value for specified key")
                    throw NullPointerException()
                  }
                  val nodeId = node.id
                  val config = node.config

                  if (snapshot == null) {
                    // This is a new node in the tree: report its text if it is set.
                    for (entry in config) {
                      val key = entry.key
                      val textKey = SemanticsKeys.text
                      if (key == textKey) {
                        val value = config.values.get(textKey) as List<*>?
                        val firstText = if (value != null) value.firstOrNull() as StyledText? else null
                        // Only the first entry of the text list is reported, and a null first
                        // entry is sent as the string "null".
                        tracker.notifyTextChanged(nodeId, firstText.toString())
                      }
                    }
                  } else {
                    for (entry in config) {
                      val key = entry.key as SemanticsPropertyKey
                      val textKey = SemanticsKeys.text
                      if (key == textKey) {
                        val previousValue = EffectTransformUtils.getOrNull(snapshot.config, textKey) as List<*>?
                        val previousText: StyledText? =
                            if (previousValue != null) previousValue.firstOrNull() as StyledText? else null
                        val liveValue = config.values.get(textKey) as List<*>?
                        val liveText: StyledText? =
                            if (liveValue != null) liveValue.firstOrNull() as StyledText? else null
                        // Comparison uses equals on the first text entries, so an unchanged text
                        // produces no event and a text that appears or disappears does.
                        if (previousText != liveText) {
                          tracker.notifyTextChanged(nodeId, liveText.toString())
                        }
                      }
                    }
                  }
                }
                slot = slot shr 8
              }
              // A count below 8 means the final group was just processed, so the scan stops.
              if (count != 8) {
                break
              }
            }
            if (i == lastIndex) {
              break
            }
            i++
          }
        }

        // Clearing must follow the comparison pass, which reads these snapshots as the previous
        // state.
        previous.clear()

        // Take a new snapshot of every current node.
        val latest = tracker.currentNodes()
        val latestKeys = latest.keys
        val values = latest.values
        val latestMetadata = latest.metadata
        val last = latestMetadata.size - 2
        if (last >= 0) {
          var i = 0
          while (true) {
            var slot = latestMetadata[i]
            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
              val count = 8 - ((i - last).inv() ushr 31)
              for (j in 0 until count) {
                if ((slot and 0xffL) < 128L) {
                  val index = (i shl 3) + j
                  val nodeId = latestKeys[index]
                  val chain = values[index] as FlowChain
                  // Each snapshot pairs the node with the current node table, replacing what was
                  // cleared so the next run has a baseline for every node seen now.
                  previous.set(nodeId, NodeSnapshot(chain.node, tracker.currentNodes()))
                }
                slot = slot shr 8
              }
              if (count != 8) {
                break
              }
            }
            if (i == last) {
              break
            }
            i++
          }
        }

        // Cache the latest state for the next check.
        tracker.previousRoot = NodeSnapshot(view.semanticsOwner.a(), tracker.currentNodes())
        // Resetting the flag lets a later content change schedule another check.
        tracker.checkPending = false
      }
      11 -> {
        val owner = target as ProcessLifecycleOwner
        val resumed = owner.resumedCounter
        val registry = owner.registry
        // ON_PAUSE is sent only when no resumed count remains, and pauseSent records it so a stop
        // can follow.
        if (resumed == 0) {
          owner.pauseSent = true
          registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        // ON_STOP requires both a zero started count and an earlier pause, so a stop is never
        // dispatched without a preceding pause.
        if (owner.startedCounter == 0 && owner.pauseSent) {
          registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
          owner.stopSent = true
        }
      }
      12 -> {
        val tracker = target as SettlingTracker
        // Cleared first so that settleTo, or a later caller, can post this tracker again.
        tracker.posted = false
        val behavior = tracker.behavior as SideSheetBehavior<*>
        var viewDragHelper = behavior.i
        // While the drag helper still reports settling, settleTo is asked again for the same
        // target state, continuing the animation frame by frame.
        if (viewDragHelper != null && viewDragHelper.continueSettling()) {
          tracker.settleTo(tracker.targetState)
        } else if (behavior.h == 2) {
          behavior.x(tracker.targetState)
        }
      }
      13 -> (target as UpdateQueue).flush()
      14 -> {
        val controller = target as ScanController
        val snapshot = controller.currentSnapshot()
        controller.sendEvent(snapshot, 1028, SnapshotEventAction(snapshot))
        controller.listeners.release()
      }
      15 -> {
        val views = target as ControlViews
        // Holding the queue's monitor keeps other writers that lock it from changing the deque
        // while it is joined.
        synchronized(views.queue as ArrayDeque<*>) {
          val editor = (views.prefs as SharedPreferences).edit()
          val key = views.key as String
          val builder = StringBuilder()
          for (item in views.queue as ArrayDeque<*>) {
            builder.append(item as String)
            // The separator follows every item, including the last: items "a" and "b" with
            // separator "," are stored as "a,b,".
            builder.append(views.separator as String)
          }
          // commit() writes synchronously on the thread running this case, unlike apply().
          editor.putString(key, builder.toString()).commit()
        }
      }
      16 -> {
        val request = target as com.google.firebase.messaging.F_2
        // Logs the action of the intent whose processing exceeded its time limit before the
        // request is finished.
        io.sentry.android.core.z.p(
            "FirebaseMessaging",
            "Service took too long to process intent: " + request.a.action + " finishing.",
        )
        request.b.d(null)
      }
      17 -> {
        val executor = target as FullyDrawnExecutor
        val runnable = executor.pending
        if (runnable != null) {
          runnable.run()
          // pending is cleared only after the runnable returns, so a throwing runnable stays set.
          executor.pending = null
        }
      }
      18 -> PendingTask.execute(target as PendingTask)
      19 -> {
        val monitor = target as IdleMonitor
        // Expiry fires once idleMillis reaches 300000 (five minutes in milliseconds); the counter
        // is then reset to zero so expiry is not repeated at once.
        if (monitor.idleMillis >= 300000L) {
          val state = monitor.holder.value as SessionState
          state.expired = true
          monitor.idleMillis = 0L
        }
      }
      20 -> {
        val toggle = target as ToggleState
        val active = toggle.active
        // Keeps active only when it was active and not paused: active true and paused true gives
        // false, active true and paused false gives true, and active false always stays false.
        toggle.active = (!active || !toggle.paused) && active
      }
      21 -> {
        val subscription = target as Subscription
        // The disposed flag makes disposal happen once; a second run finds it set and does
        // nothing.
        if (!subscription.disposed) {
          val handler = subscription.handler
          if (handler != null) {
            handler.onRemoved(subscription.item)
          }
          // The handler hears of the removal before the subscription leaves its owner's list.
          subscription.owner.subscriptions.remove(subscription)
          subscription.disposed = true
        }
      }
      22 -> (target as Completion).complete(null)
      23 -> (target as FieldIconDelegate).updateIcon(true)
      24 -> {
        val delegate = target as DropdownIconDelegate
        val popupShowing = delegate.autoCompleteView.isPopupShowing
        delegate.updateIcon(popupShowing)
        // Records the popup state just applied to the icon so later updates can compare against
        // it.
        delegate.lastPopupShowing = popupShowing
      }
      25 -> (target as TextInputLayout).w0.requestLayout()
      26 -> {
        val counter = target as ReleaseCounter
        synchronized(counter.lock) {
          if (!counter.closed) {
            // A closed counter ignores the decrement; otherwise each run lowers pending by one,
            // and release() runs only when it lands exactly on zero.
            counter.pending -= 1L
            val remaining = counter.pending
            if (remaining <= 0L) {
              // A count below zero, meaning more decrements than pending releases, is stored as
              // failure instead of releasing again; the nested lock on the same monitor is
              // reentrant.
              if (remaining < 0L) {
                val error = IllegalStateException()
                synchronized(counter.lock) {
                  counter.failure = error
                }
              } else {
                counter.release()
              }
            }
          }
        }
      }
      else -> {
        // Every tag not matched above, including negative ones, treats the target as Intercom.
        Intercom.a(target as Intercom)
      }
    }
  }
}
