/*
 * Plays audio cues for scan-tutorial events and inputs, and holds view references when built by
 * its first two constructors. The lifecycle constructor builds one MediaPlayer per TutorialInput
 * and per ScanEvent and defines three event groups. playEvents filters a request, records it with
 * its follow-ups in activeEvents, pauses everything, then hands the first event to scheduleEvent.
 * scheduleEvent either plays at once through playNow or launches a delayed coroutine in the
 * lifecycle scope. Playback and scheduling check activeEvents and currentEvent, which pauseAll and
 * clearEvents reset, and both playNow and playInput skip playback unless the lifecycle is at least
 * RESUMED.
 */
package app.stream;

import app.dispatch2.TutorialEventChain;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.recyclerview.widget.RecyclerView;

import com.bogdwellers.pinchtozoom.view.ImageViewPager;
import com.h43.jalrarix.ui_kit.ActionTwoLineCellBadge;
import com.h43.jalrarix.ui_kit.AppBar;
import com.h43.jalrarix.ui_kit.Banner;

import app.util3.MediaHelper;

import app.logging.DefaultConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;

import app.monitor.tracking.DelayedInvoker;
import app.monitor.tracking.MarkAndRunCallback;
import app.monitor.tracking.MediaPlayerLifecycleObserver;
import app.monitor.tracking.ScanEvent;
import app.monitor.tracking.TutorialInput;

import resources.cache.UnreachableBranchException;


// Also used as a plain holder of view references by the first two constructors.
public final class TutorialController {
    /**
     * The Lifecycle in the third constructor; the first two constructors store a view here
     * instead, as they do in every field they assign.
     */
    public final Object lifecycle;
    public final Object config;
    /**
     * Events accepted by the last playEvents call, follow-ups included; scheduleEvent acts only on
     * members of this list, and clearEvents empties it.
     */
    public Object activeEvents;
    /**
     * Wall-clock millis at which playNow last started each event; scheduleEvent reads it to work
     * out how much of an event's maximum wait is left.
     */
    public final Object playStartTimes;
    /**
     * Coroutine scope tied to the lifecycle, in which scheduleEvent launches delayed plays.
     */
    public final Object scope;
    /**
     * Seven entries: the six intro steps plus PrepareEdgeAssistant. playEvents casts this and the
     * next group to ArrayList, which is the type Kotlin's plus returns for a collection.
     */
    public final Object introEvents;
    /**
     * The two aligner steps followed by the two tube steps; the only events allowed to interrupt
     * an intro step while audio plays.
     */
    public final Object alignerAndTubeEvents;
    /**
     * Eight entries: the six mouth-position steps followed by the two aligner steps.
     */
    public final Object mouthAndAlignerEvents;
    /**
     * One MediaPlayer per TutorialInput, keyed by the enum value.
     */
    public final Object inputPlayers;
    /**
     * One MediaPlayer per ScanEvent; pauseAll pauses every player in this map and playEvents
     * checks whether any of them is playing.
     */
    public final Object eventPlayers;
    /**
     * Event most recently started by playNow; null after pauseAll, or after clearEvents when the
     * event is among those cleared.
     */
    public Object currentEvent;
    /**
     * Cancelled by cancelJobs whenever it is non-null.
     */
    public Object primaryJob;
    /**
     * Job of the delayed play launched by scheduleEvent; cancelJobs cancels it, so pauseAll and a
     * new schedule both stop a pending delayed play.
     */
    public Object delayJob;

    /**
     * The appointment cell's views (second constructor) under the names AppointmentCellHolder
     * reads them by; the same views as currentEvent, config, activeEvents, eventPlayers,
     * playStartTimes, delayJob, introEvents, alignerAndTubeEvents and mouthAndAlignerEvents.
     */
    public Object currentStep;
    public Object tracker;
    public Object activeSteps;
    public Object stepPlayers;
    public Object startTimes;
    public Object secondaryJob;
    public Object blockingSteps;
    public Object allowedSteps;
    public Object stepGroups;

    /**
     * Stores a screen's views; the fields this constructor does not assign stay null.
     */
    public TutorialController(View view, AppBar appBar, Banner banner, ConstraintLayout constraintLayout, TextView textView, ImageButton imageButton, ProgressBar progressBar, Button button, LinearLayout linearLayout, TextView textView2, RecyclerView recyclerView, Button button2, ImageViewPager imageViewPager) {
        this.lifecycle = view;
        this.config = appBar;
        this.activeEvents = banner;
        this.currentEvent = constraintLayout;
        this.eventPlayers = textView;
        this.playStartTimes = imageButton;
        this.scope = progressBar;
        this.primaryJob = button;
        this.introEvents = linearLayout;
        this.inputPlayers = textView2;
        this.alignerAndTubeEvents = recyclerView;
        this.delayJob = button2;
        this.mouthAndAlignerEvents = imageViewPager;
    }

    /**
     * Stores an appointment cell's views, each one under two field names.
     */
    public TutorialController(ConstraintLayout constraintLayout, ActionTwoLineCellBadge actionTwoLineCellBadge, Group group, TextView textView, TextView textView2, View view, TextView textView3, Button button, TextView textView4, TextView textView5, ImageView imageView, View view2, ImageView imageView2) {
        this.currentEvent = constraintLayout;
        this.config = actionTwoLineCellBadge;
        this.activeEvents = group;
        this.eventPlayers = textView;
        this.inputPlayers = textView2;
        this.lifecycle = view;
        this.playStartTimes = textView3;
        this.primaryJob = button;
        this.scope = textView4;
        this.delayJob = textView5;
        this.introEvents = imageView;
        this.alignerAndTubeEvents = view2;
        this.mouthAndAlignerEvents = imageView2;
        this.currentStep = constraintLayout;
        this.tracker = actionTwoLineCellBadge;
        this.activeSteps = group;
        this.stepPlayers = textView;
        this.startTimes = textView3;
        this.secondaryJob = textView5;
        this.blockingSteps = imageView;
        this.allowedSteps = view2;
        this.stepGroups = imageView2;
    }

    /**
     * Creates every player eagerly, so each event's MediaPlayer already exists and has its data
     * source set before any playback call.
     */
    public TutorialController(Context context, Lifecycle lifecycle) {
        DefaultConfig defaultConfig = DefaultConfig.INSTANCE;
        this.lifecycle = lifecycle;
        this.config = defaultConfig;
        this.activeEvents = CollectionsKt.emptyList();
        this.playStartTimes = new LinkedHashMap<>();
        this.scope = LifecycleKt.getCoroutineScope(lifecycle);
        List multiEventSteps = CollectionsKt.listOf(new ScanEvent[]{ScanEvent.CloseMore, ScanEvent.OpenMore, ScanEvent.OpenMoreOcclusal, ScanEvent.OpenLess, ScanEvent.OcclusalMouthUp, ScanEvent.OcclusalMouthDown});
        List alignerSteps = CollectionsKt.listOf(new ScanEvent[]{ScanEvent.PutAligner, ScanEvent.RemoveAligner});
        List tubeSteps = CollectionsKt.listOf(new ScanEvent[]{ScanEvent.PairingTube, ScanEvent.MouthInTube});
        Collection introSteps = (Collection) CollectionsKt.listOf(new ScanEvent[]{ScanEvent.StartScan, ScanEvent.FirstTarget, ScanEvent.IntroBite, ScanEvent.IntroClose, ScanEvent.IntroOpen, ScanEvent.IntroOcclusal});
        this.introEvents = CollectionsKt.plus(introSteps, ScanEvent.PrepareEdgeAssistant);
        this.alignerAndTubeEvents = CollectionsKt.plus((Collection) alignerSteps, (Iterable) tubeSteps);
        this.mouthAndAlignerEvents = CollectionsKt.plus((Collection) multiEventSteps, (Iterable) alignerSteps);
        EnumEntries inputs = TutorialInput.ENTRIES;
        // The map is sized from the entry count and given a capacity of at least 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(inputs, 10));
        Map destination = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object element : inputs) {
            int ordinal = ((TutorialInput) element).ordinal();
            int rawId;
            // Only ordinals 0 to 2 are handled; any further TutorialInput entry reaches the throw,
            // so the constructor needs the enum to have at most three entries.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new UnreachableBranchException(false);
                    }
                    rawId = 2131951718;
                } else {
                    rawId = 2131951642;
                }
            } else {
                rawId = 2131951719;
            }
            // Each player gets its data source from the context and the selected raw id before it
            // is stored under its enum value.
            MediaPlayer player = new MediaPlayer();
            MediaHelper.setRawDataSource(player, context, rawId);
            destination.put(element, player);
        }
        this.inputPlayers = destination;
        EnumEntries events = ScanEvent.ENTRIES;
        int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(events, 10));
        Map destination2 = new LinkedHashMap<>(capacity2 >= 16 ? capacity2 : 16);
        for (Object element : events) {
            int ordinal = ((ScanEvent) element).ordinal();
            // Default id, kept by ordinals 2 and 3, which fall through without assigning, so those
            // two events share one sound.
            int rawId = 2131951750;
            switch (ordinal) {
                case 0:
                    rawId = 2131951731;
                    break;
                case 1:
                    rawId = 2131951722;
                    break;
                case 2:
                case 3:
                    break;
                case 4:
                    rawId = 2131951749;
                    break;
                case 5:
                    rawId = 2131951738;
                    break;
                case 6:
                    rawId = 2131951735;
                    break;
                case 7:
                    rawId = 2131951747;
                    break;
                case 8:
                    rawId = 2131951739;
                    break;
                case 9:
                    rawId = 2131951746;
                    break;
                case 10:
                    rawId = 2131951734;
                    break;
                case 11:
                    rawId = 2131951717;
                    break;
                case 12:
                    rawId = 2131951736;
                    break;
                case 13:
                    rawId = 2131951737;
                    break;
                case 14:
                    rawId = 2131951748;
                    break;
                case 15:
                    rawId = 2131951732;
                    break;
                case 16:
                    rawId = 2131951733;
                    break;
                case 17:
                    rawId = 2131951724;
                    break;
                case 18:
                    rawId = 2131951726;
                    break;
                case 19:
                    rawId = 2131951713;
                    break;
                case 20:
                    rawId = 2131951715;
                    break;
                case 21:
                    rawId = 2131951742;
                    break;
                case 22:
                    rawId = 2131951740;
                    break;
                case 23:
                    rawId = 2131951720;
                    break;
                case 24:
                    rawId = 2131951728;
                    break;
                case 25:
                    rawId = 2131951744;
                    break;
                case 26:
                    rawId = 2131951745;
                    break;
                // Ordinals above 26 throw, so the constructor fails if ScanEvent gains a 28th
                // entry.
                default:
                    throw new UnreachableBranchException(false);
            }
            MediaPlayer player = new MediaPlayer();
            MediaHelper.setRawDataSource(player, context, rawId);
            destination2.put(element, player);
        }
        this.eventPlayers = destination2;
        ((Lifecycle) this.lifecycle).addObserver(new MediaPlayerLifecycleObserver(this));
    }

    /**
     * Plays a single event with no completion callback, through the same filtering as any
     * playEvents request.
     */
    public static void playEvent(TutorialController tutorialController, ScanEvent scanEvent) {
        tutorialController.getClass();
        Objects.toString(scanEvent);
        ((DefaultConfig) tutorialController.config).getClass();
        tutorialController.playEvents(Collections.singletonList(scanEvent), null);
    }

    /**
     * The fields are not cleared after cancelling, so a later call cancels the same jobs again;
     * cancelling a finished Job has no effect.
     */
    public void cancelJobs() {
        Job primary = (Job) this.primaryJob;
        if (primary != null) {
            primary.cancel(null);
        }
        Job delayed = (Job) this.delayJob;
        if (delayed != null) {
            delayed.cancel(null);
        }
    }

    /**
     * Does nothing, and never calls onComplete, unless the event is in activeEvents, for example
     * after clearEvents has emptied the list.
     */
    public void scheduleEvent(ScanEvent scanEvent, boolean updateCurrentEvent, kotlin.jvm.functions.Function0 onComplete) {
        scanEvent.toString();
        ((DefaultConfig) this.config).getClass();
        if (((List) this.activeEvents).contains(scanEvent)) {
            // Any pending delayed play is cancelled first, so at most one delayed play is
            // outstanding.
            cancelJobs();
            Long duration = scanEvent.getDurationMillis();
            Long delay;
            // A fixed duration wins. Otherwise the delay is what remains of the maximum wait since
            // the last start: maxWait 5000 ms started 3000 ms ago gives 2000 ms, while 6000 ms
            // elapsed gives -1000, which becomes null and plays at once.
            if (duration != null) {
                delay = duration;
            } else {
                Long maxWaitDuration = scanEvent.getMaxWaitMillis();
                if (maxWaitDuration != null) {
                    Long timeStarted = (Long) ((LinkedHashMap) this.playStartTimes).get(scanEvent);
                    if (timeStarted != null) {
                        long playStartedAt = timeStarted;
                        long playedAt = System.currentTimeMillis() - playStartedAt;
                        long left = maxWaitDuration - playedAt;
                        delay = left;
                        if (left <= 0L) {
                            delay = null;
                        }
                    } else {
                        // An event with a maximum wait that has never been started has no recorded
                        // time and so plays immediately.
                        delay = null;
                    }
                } else {
                    delay = null;
                }
            }
            if (delay != null) {
                // DelayedInvoker receives the delay together with the same event, flag and
                // callback; its invoke runs inside the coroutine launched next.
                DelayedInvoker block = new DelayedInvoker(delay, this, scanEvent, updateCurrentEvent, onComplete, null);
                // Stored so that cancelJobs, and therefore pauseAll, can cancel the pending play.
                this.delayJob = BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> block.invoke(continuation));
            } else {
                playNow(scanEvent, updateCurrentEvent, onComplete);
            }
        }
    }

    /**
     * Callers get onComplete back only from the scheduling chain or from an empty first element; a
     * request that is filtered out returns silently.
     */
    public void playEvents(List scanEvents, kotlin.jvm.functions.Function0 onComplete) {
        boolean anyPlaying = false;
        for (Object player : ((LinkedHashMap) this.eventPlayers).values()) {
            if (((MediaPlayer) player).isPlaying()) {
                anyPlaying = true;
                break;
            }
        }
        // While an intro step is playing, only aligner and tube events may interrupt it.
        boolean areAllEventsAllowed = true;
        // This check applies only while some event player is actually playing; with all players
        // idle, any request passes.
        if (anyPlaying) {
            boolean introActive = false;
            for (Object event : (List) this.activeEvents) {
                if (((ArrayList) this.introEvents).contains((ScanEvent) event)) {
                    introActive = true;
                    break;
                }
            }
            // For example, with an intro step active and playing, the request [PutAligner,
            // MouthInTube] passes but [OpenMore] is refused.
            if (introActive && !((ArrayList) this.alignerAndTubeEvents).containsAll((Collection) scanEvents)) {
                areAllEventsAllowed = false;
            }
        }
        List active = (List) this.activeEvents;
        Collection requested = (Collection) scanEvents;
        // A request already covered by activeEvents is dropped. An empty list always passes
        // containsAll and so does nothing.
        if (!active.containsAll(requested) && areAllEventsAllowed) {
            // Ignore requests that include the event currently playing.
            for (Object event : scanEvents) {
                // Enum identity comparison; a request naming the event that playNow last started
                // is dropped whole, even when its other events are new.
                if ((ScanEvent) event == (ScanEvent) this.currentEvent) {
                    return;
                }
            }
            // Follow-ups are added to activeEvents so that scheduleEvent accepts them later: a
            // request [A] where A's followUp is B leaves activeEvents as [A, B].
            ArrayList followUps = new ArrayList<>();
            for (ScanEvent event : (Iterable<ScanEvent>) scanEvents) {
                ScanEvent followUp = event.followUp;
                if (followUp != null) {
                    followUps.add(followUp);
                }
            }
            this.activeEvents = CollectionsKt.plus(requested, followUps);
            // Runs after activeEvents is replaced, and pauseAll leaves that list untouched; it
            // stops the previous audio, clears currentEvent and cancels pending jobs before the
            // new first event is scheduled.
            pauseAll();
            ScanEvent elementInSteps = (ScanEvent) CollectionsKt.firstOrNull(scanEvents);
            if (elementInSteps == null) {
                if (onComplete != null) {
                    onComplete.invoke();
                }
            } else {
                // Only the first event is scheduled here, with updateCurrentEvent true; the rest
                // of the list and onComplete are passed to the TutorialEventChain.
                scheduleEvent(elementInSteps, true, new TutorialEventChain(scanEvents, onComplete, this, 16));
            }
        }
    }

    /**
     * Below RESUMED, onComplete runs at once without any sound; with no player for the input,
     * onComplete is never called.
     */
    public void playInput(TutorialInput inputEvent, kotlin.jvm.functions.Function0 onComplete) {
        inputEvent.toString();
        ((DefaultConfig) this.config).getClass();
        if (!((Lifecycle) this.lifecycle).getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (onComplete != null) {
                onComplete.invoke();
            }
            return;
        }
        MediaPlayer player = (MediaPlayer) ((LinkedHashMap) this.inputPlayers).get(inputEvent);
        if (player != null) {
            MediaHelper.play(player, onComplete);
        }
        // Every input except Shutter pauses the event players after its own sound starts; pauseAll
        // never touches inputPlayers, so the input sound keeps playing.
        if (inputEvent != TutorialInput.Shutter) {
            pauseAll();
        }
    }

    /**
     * If any active event is in the given list, all of activeEvents is cleared, not only the
     * matching ones; otherwise nothing changes. No player is paused here.
     */
    public void clearEvents(List scanEvents) {
        for (Object event : (List) this.activeEvents) {
            if (scanEvents.contains((ScanEvent) event)) {
                this.activeEvents = CollectionsKt.emptyList();
                if (CollectionsKt.contains((Iterable) scanEvents, (ScanEvent) this.currentEvent)) {
                    this.currentEvent = null;
                }
                return;
            }
        }
    }

    /**
     * onComplete must be non-null: below RESUMED it is invoked directly in place of playback.
     */
    public void playNow(ScanEvent scanEvent, boolean updateCurrentEvent, kotlin.jvm.functions.Function0 onComplete) {
        scanEvent.toString();
        ((DefaultConfig) this.config).getClass();
        if (!((Lifecycle) this.lifecycle).getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            onComplete.invoke();
            return;
        }
        ((LinkedHashMap) this.playStartTimes).put(scanEvent, System.currentTimeMillis());
        this.currentEvent = scanEvent;
        MediaPlayer player = (MediaPlayer) ((LinkedHashMap) this.eventPlayers).get(scanEvent);
        if (player != null) {
            // MarkAndRunCallback receives the controller, the event, the flag and onComplete; with
            // no player for the event, nothing plays and onComplete is not invoked.
            MediaHelper.play(player, new MarkAndRunCallback(this, scanEvent, updateCurrentEvent, onComplete));
        }
    }

    /**
     * Pauses only the event players, then clears currentEvent and cancels both jobs, so a pending
     * delayed play does not start afterwards.
     */
    public void pauseAll() {
        ((DefaultConfig) this.config).getClass();
        for (MediaPlayer player : (Collection<MediaPlayer>) ((LinkedHashMap) this.eventPlayers).values()) {
            player.pause();
        }
        this.currentEvent = null;
        cancelJobs();
    }
}
