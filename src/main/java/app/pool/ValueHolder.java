/*
 * Wraps one value whose type is fixed by the kind code, and many methods cast value, and sometimes
 * this, to the type they expect, so a call on the wrong kind or subclass throws
 * ClassCastException. Constructors pick the kind and build or check the value. Shimmer setters
 * validate input, change a ShimmerState field and return what the subclass's finishUpdate returns.
 * Playback methods read timeline, repeat, shuffle and position from this as a PlaybackEngine and
 * end in the abstract seekTo or in ignoreSeek, while getOrCompute and setMember call back into
 * computeValue, onFirstItemAdded and onLastItemRemoved.
 */
package app.pool;

import app.types.Gradient;

import auth.signin.RequestResult;

import descriptors.ClassDescriptor;
import descriptors.ClassResolver;
import descriptors.DbOffice;
import descriptors.DbOfficeProvider;
import descriptors.ModuleDescriptor;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import async.Dispatchers;

import media.Annotatable;
import media.Flaggable;
import media.MouthDetection;
import media.Period;

import timing.TimeUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaCodecInfo;
import android.os.Parcelable;

import androidx.appcompat.widget.e0_2;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.a_2;

import app.core.AnnotationCollector;
import app.core.DbStepCapture;
import app.core.Dso2;
import app.core.TypedHolder;

import app.util.KodeinContext;
import app.util.OngoingBadgesBinding;

import source.ScanRequest;

import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import animation.FieldHelper;

import app.tasks.Dso;
import app.tasks.ScrollState;
import app.tasks.TaskLog;
import app.tasks.TaskOwner;
import app.tasks.UploadStateRunning;
import app.tasks.VM;

import util.persistent.BeforeAfterInfo;

import constants.ArgumentValue;
import constants.ClassLiteral;
import constants.EnumArgument;
import constants.ScanGalleryArgs;

import app.scan.ui3.IntHasher;
import app.scan.ui3.ScanPermissionsController;

import app.format.StatementBindingHelper;

import drawable.ShimmerState;

import annotations.Annotated;
import annotations.Annotations;

import animatable.Named;

import receivers.Tagged;

import codec.CodecSupportException;
import dispatch.ContextScope;
import dispatch.MainDispatcherHolder;
import encoding.CharTable;
import events.EventHandler;
import keyframes.Keyframe;
import naming.ClassId;
import naming.Name;
import player.PlaybackEngine;
import player.PlaybackInfo;
import scheduling.Scheduler;

public abstract class ValueHolder implements Annotated, Annotatable, e0_2, DbStepCapture, TaskOwner, Named, Tagged {
    /**
     * Its runtime type depends on kind; each method below casts it to the one type it needs, so
     * the caller must match method and kind.
     */
    public final Object value;
    /**
     * Set by every constructor; toString is the only reader here, and only kind 11 changes its
     * output.
     */
    public int kind;

    /**
     * Pairs any kind code with any object without checks, so the caller is responsible for the
     * match.
     */
    public ValueHolder(int kind, Object obj) {
        this.kind = kind;
        this.value = obj;
    }

    /**
     * Builds a fresh value: kind 1 a HashMap for getOrCompute, 3 a Flaggable that timeline window
     * lookups fill, 7 a ShimmerState, 12 a scope on the main dispatcher, 16 an identity set for
     * setMember; any other code gets an empty ArrayDeque with initial capacity 20 for recycle.
     */
    public ValueHolder(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                value = new HashMap();
                return;
            case 3:
                value = new Flaggable();
                return;
            case 7:
                value = new ShimmerState();
                return;
            case 12: {
                // Read only so that its class is initialized before the scope is created.
                Scheduler defaultScheduler = Dispatchers.DEFAULT;
                value = CoroutineScopeKt.CoroutineScope(MainDispatcherHolder.MAIN);
                return;
            }
            case 16:
                // Members are compared by identity, not equals, so two equal but distinct objects
                // count as two members.
                this.value = Collections.newSetFromMap(new IdentityHashMap());
                return;
            default: {
                // Read only so that its class is initialized.
                char[] chars = CharTable.CHARS;
                this.value = new ArrayDeque<>(20);
                return;
            }
        }
    }

    /**
     * Kind 10; the ScrollState accessors below (getDso, getVm, getLog, getContext and others) need
     * this form.
     */
    public ValueHolder(ScrollState scrollVm) {
        this.kind = 10;
        RequestResult.checkNotNull(scrollVm);
        value = scrollVm;
    }

    /**
     * Kind 2; a null argument ends in IllegalArgumentException from throwAnnotationNullError(0),
     * whose message names parameter annotations of the constructor.
     */
    public ValueHolder(Annotations annotations) {
        this.kind = 2;
        if (annotations == null) {
            throwAnnotationNullError(0);
            // Never reached, because the helper always throws; it only ends the branch so no path
            // falls through.
            throw null;
        }
        value = annotations;
    }

    /**
     * Kind 15; a null argument ends in IllegalArgumentException from throwReceiverNullError(0),
     * naming parameter receiverType.
     */
    public ValueHolder(Gradient receiverType) {
        this.kind = 15;
        if (receiverType == null) {
            throwReceiverNullError(0);
            throw null;
        }
        value = receiverType;
    }

    /**
     * Kind 12, like the int constructor's case 12, but the scope is built from the given object
     * rather than the main dispatcher.
     */
    public ValueHolder(BeforeAfterInfo beforeAfterInfo) {
        this.kind = 12;
        value = CoroutineScopeKt.CoroutineScope(beforeAfterInfo);
    }

    /**
     * Kind 5: stores the codec's capabilities for mimeType. Any RuntimeException from the lookup,
     * including the NullPointerException requireNonNull raises when it returns null, is wrapped in
     * CodecSupportException whose message carries the mime type.
     */
    public ValueHolder(MediaCodecInfo info, String mimeType) {
        try {
            this.kind = 5;
            try {
                MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimeType);
                Objects.requireNonNull(capabilities);
                value = capabilities;
                return;
            } catch (RuntimeException e) {
                throw new CodecSupportException(IntHasher.concat("Unable to get CodecCapabilities for mime: ", mimeType), e);
            }
        } catch (Throwable thrown) {
            // Rethrows anything that left the inner block unchanged, through sneakyThrow, so the
            // constructor needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always throws. With 1 it builds the two-argument "must not return null" message for
     * getAnnotations and throws IllegalStateException; with any other code it builds the
     * three-argument message for the constructor parameter annotations and throws
     * IllegalArgumentException.
     */
    public static void throwAnnotationNullError(int i) {
        String str = i != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
        Object[] objArr = new Object[i != 1 ? 3 : 2];
        if (i != 1) {
            objArr[0] = "annotations";
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (i != 1) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            objArr[1] = "getAnnotations";
        }
        if (i != 1) {
            objArr[2] = "<init>";
        }
        String format = String.format(str, objArr);
        if (i != 1) {
            throw new IllegalArgumentException(format);
        } else {
            throw new IllegalStateException(format);
        }
    }

    /**
     * Always throws. Codes 1 and 2 give a "must not return null" message naming getType or
     * getOriginal and throw IllegalStateException; any other code names the constructor parameter
     * receiverType and throws IllegalArgumentException.
     */
    public static void throwReceiverNullError(int i) {
        String str = (i == 1 || i == 2) ? "@NotNull method %s.%s must not return null" : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        Object[] objArr = new Object[(i == 1 || i == 2) ? 2 : 3];
        if (i != 1) {
            if (i != 2) {
                objArr[0] = "receiverType";
            } else {
                objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
            }
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        if (i != 1) {
            if (i != 2) {
                objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
            } else {
                objArr[1] = "getOriginal";
            }
        } else {
            objArr[1] = "getType";
        }
        if (!(i == 1 || i == 2)) {
            objArr[2] = "<init>";
        }
        String format = String.format(str, objArr);
        if (i == 1 || i == 2) {
            throw new IllegalStateException(format);
        }
        throw new IllegalArgumentException(format);
    }

    /**
     * getDso and getUploadState need a ScrollState value, and each field goes through
     * ScrollState.ensureInitialized before it is returned.
     */
    public Dso getDso() {
        Dso dso = ((ScrollState) value).dso;
        ScrollState.ensureInitialized(dso);
        return dso;
    }

    public UploadStateRunning getUploadState() {
        UploadStateRunning uploadState = ((ScrollState) value).uploadState;
        ScrollState.ensureInitialized(uploadState);
        return uploadState;
    }

    /**
     * The field is checked with ScrollState.ensureActive before the call is forwarded, as in
     * getVm.
     */
    public void dispatchToDelegate() {
        VM vm = ((ScrollState) value).vm;
        ScrollState.ensureActive(vm);
        vm.dispatchToDelegate();
    }

    @Override
    public Dso2 createAdapter(Name name) {
        // value must be a ScanPermissionsController; this holder is passed along as the third
        // argument.
        return new KodeinContext((ScanPermissionsController) value, name, this);
    }

    @Override
    public void Q0(int i, float f) {
    }

    /**
     * Works only when this is an AnnotationCollector and value is a ScanPermissionsController,
     * which turns the raw value into the stored argument.
     */
    @Override
    public void putArgument(Name name, Object argumentValue) {
        ArgumentValue argument = ScanPermissionsController.createAnnotationArgument((ScanPermissionsController) value, name, argumentValue);
        ((AnnotationCollector) this).values.put(name, argument);
    }

    @Override
    public List getItems() {
        return (List) value;
    }

    /**
     * value must be a list of Keyframe. Empty gives true; one item gives its isStatic(); two or
     * more give false, whatever they hold.
     */
    @Override
    public boolean hasBorder() {
        List items = (List) value;
        return items.isEmpty() || (items.size() == 1 && ((Keyframe) items.get(0)).isStatic());
    }

    /**
     * value must be a ShimmerState whose colour and position arrays hold at least four entries;
     * both are filled in place and the same object is returned.
     */
    public ShimmerState updateBounds() {
        ShimmerState shimmerState = (ShimmerState) value;
        int shape = shimmerState.shape;
        int[] iArr = shimmerState.isPlaceholder;
        // Shape other than 1 puts the highlight colour at both ends with base colour in the
        // middle; shape 1 goes base, base, highlight, highlight.
        if (shape != 1) {
            iArr[0] = shimmerState.highlightColor;
            iArr[1] = shimmerState.baseColor;
            iArr[2] = shimmerState.baseColor;
            iArr[3] = shimmerState.highlightColor;
        } else {
            iArr[0] = shimmerState.baseColor;
            iArr[1] = shimmerState.baseColor;
            iArr[2] = shimmerState.highlightColor;
            iArr[3] = shimmerState.highlightColor;
        }
        float[] fArr = shimmerState.getShape;
        // Stops sit symmetrically around 0.5 and are clamped to [0, 1]. With intensity 0 and
        // normalPosition 0.5 they are 0.25, 0.4995, 0.5005, 0.75; the 0.001 keeps the two inner
        // stops apart.
        if (shape != 1) {
            fArr[0] = Math.max((1.0f - shimmerState.intensity - shimmerState.normalPosition) / 2.0f, 0.0f);
            fArr[1] = Math.max((1.0f - shimmerState.intensity - 0.001f) / 2.0f, 0.0f);
            fArr[2] = Math.min((1.0f + shimmerState.intensity + 0.001f) / 2.0f, 1.0f);
            fArr[3] = Math.min((1.0f + shimmerState.intensity + shimmerState.normalPosition) / 2.0f, 1.0f);
        } else {
            // Stops run from 0 to 1; with intensity 0.2 and normalPosition 0.5 they are 0, 0.2,
            // 0.7, 1.
            fArr[0] = 0.0f;
            fArr[1] = Math.min(shimmerState.intensity, 1.0f);
            fArr[2] = Math.min(shimmerState.intensity + shimmerState.normalPosition, 1.0f);
            fArr[3] = 1.0f;
        }
        return shimmerState;
    }

    /**
     * Applies each attribute only when the array holds it, keeping the current field as the
     * fallback. A negative dropoff, width, height or ratio throws IllegalArgumentException, but
     * attributes read before it stay applied, so a failure can leave a partial update.
     */
    public ValueHolder applyTypedArray(TypedArray typedArray) {
        if (typedArray.hasValue(3)) {
            ((ShimmerState) value).isNormalRestoring = typedArray.getBoolean(3, ((ShimmerState) value).isNormalRestoring);
        }
        if (typedArray.hasValue(0)) {
            ((ShimmerState) value).logDebugMessage = typedArray.getBoolean(0, ((ShimmerState) value).logDebugMessage);
        }
        // The float is clamped to [0, 1], scaled by 255, cut to an int and shifted into the top
        // byte, keeping the RGB bits; 0.3 gives alpha 76.
        if (typedArray.hasValue(1)) {
            ((ShimmerState) value).highlightColor = (((int) (Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(1, 0.3f))) * 255.0f)) << 24) | (((ShimmerState) value).highlightColor & 0xffffff);
        }
        if (typedArray.hasValue(11)) {
            // Each of these setters also calls finishUpdate, so it can run several times in one
            // pass.
            setBaseAlpha(typedArray.getFloat(11, 1.0f));
        }
        if (typedArray.hasValue(7)) {
            setDuration(typedArray.getInt(7, (int) ((ShimmerState) value).duration));
        }
        if (typedArray.hasValue(14)) {
            ((ShimmerState) value).isFloatingRestoring = typedArray.getInt(14, ((ShimmerState) value).isFloatingRestoring);
        }
        if (typedArray.hasValue(15)) {
            setRepeatDelay(typedArray.getInt(15, (int) ((ShimmerState) value).repeatDelay));
        }
        if (typedArray.hasValue(16)) {
            ((ShimmerState) value).repeatMode = typedArray.getInt(16, ((ShimmerState) value).repeatMode);
        }
        // Codes 1, 2 and 3 are kept; any other value, such as 7, becomes 0.
        if (typedArray.hasValue(5)) {
            int i = typedArray.getInt(5, ((ShimmerState) value).direction);
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        ((ShimmerState) value).direction = 0;
                    } else {
                        ((ShimmerState) value).direction = 3;
                    }
                } else {
                    ((ShimmerState) value).direction = 2;
                }
            } else {
                ((ShimmerState) value).direction = 1;
            }
        }
        if (typedArray.hasValue(17)) {
            int i2 = typedArray.getInt(17, ((ShimmerState) value).shape);
            // Only 1 is kept; anything else becomes 0.
            if (i2 != 1) {
                ((ShimmerState) value).shape = 0;
            } else {
                ((ShimmerState) value).shape = 1;
            }
        }
        if (typedArray.hasValue(6)) {
            float f2 = typedArray.getFloat(6, ((ShimmerState) value).normalPosition);
            if (f2 < 0.0f) {
                throw new IllegalArgumentException("Given invalid dropoff value: " + f2);
            }
            ((ShimmerState) value).normalPosition = f2;
        }
        if (typedArray.hasValue(9)) {
            int dimensionPixelSize = typedArray.getDimensionPixelSize(9, ((ShimmerState) value).fixedWidth);
            if (dimensionPixelSize >= 0) {
                ((ShimmerState) value).fixedWidth = dimensionPixelSize;
            } else {
                throw new IllegalArgumentException(FieldHelper.withValue(dimensionPixelSize, "Given invalid width: "));
            }
        }
        if (typedArray.hasValue(8)) {
            int dimensionPixelSize2 = typedArray.getDimensionPixelSize(8, ((ShimmerState) value).fixedHeight);
            if (dimensionPixelSize2 >= 0) {
                ((ShimmerState) value).fixedHeight = dimensionPixelSize2;
            } else {
                throw new IllegalArgumentException(FieldHelper.withValue(dimensionPixelSize2, "Given invalid height: "));
            }
        }
        if (typedArray.hasValue(13)) {
            setIntensity(typedArray.getFloat(13, ((ShimmerState) value).intensity));
        }
        if (typedArray.hasValue(19)) {
            float f3 = typedArray.getFloat(19, ((ShimmerState) value).extraPadding);
            if (f3 < 0.0f) {
                throw new IllegalArgumentException("Given invalid width ratio: " + f3);
            }
            ((ShimmerState) value).extraPadding = f3;
        }
        if (typedArray.hasValue(10)) {
            float f4 = typedArray.getFloat(10, ((ShimmerState) value).isDropped);
            if (f4 < 0.0f) {
                throw new IllegalArgumentException("Given invalid height ratio: " + f4);
            }
            ((ShimmerState) value).isDropped = f4;
        }
        if (typedArray.hasValue(18)) {
            ((ShimmerState) value).invalidatesDrag = typedArray.getFloat(18, ((ShimmerState) value).invalidatesDrag);
        }
        // The subclass's finishUpdate result is returned, so calls can be chained.
        return finishUpdate();
    }

    /**
     * Like putArgument, works only when this is an AnnotationCollector.
     */
    @Override
    public void putEnum(Name name, ClassId enumClassId, Name entryName) {
        EnumArgument enumArgument = new EnumArgument(enumClassId, entryName);
        ((AnnotationCollector) this).values.put(name, enumArgument);
    }

    public abstract Object computeValue(Object key);

    @Override
    public Context getContext() {
        return ((ScrollState) value).context;
    }

    public abstract Object deserialize(a_2 message);

    /**
     * value must be the kind-1 HashMap. computeValue runs while the map's lock is held, so other
     * callers wait until it returns, and each key is computed at most once.
     */
    public Object getOrCompute(Object key) {
        Object obj;
        synchronized (((HashMap) value)) {
            // containsKey, not a null get, decides the miss, so a null result from computeValue is
            // cached as well and not recomputed.
            if (!((HashMap) value).containsKey(key)) {
                obj = computeValue(key);
                ((HashMap) value).put(key, obj);
            } else {
                obj = ((HashMap) value).get(key);
            }
        }
        return obj;
    }

    @Override
    public Gradient getGradient() {
        Object obj = value;
        if (obj != null) {
            return (Gradient) obj;
        }
        // value is null here; the helper throws IllegalStateException naming getType, and the
        // throw null below only ends the path.
        throwReceiverNullError(1);
        throw null;
    }

    /**
     * Needs this to be a PlaybackEngine and value a Flaggable to fill. An empty timeline returns
     * the sentinel that seekToOffset treats as no known duration; otherwise the window's
     * defaultPositionUs goes through TimeUtil.convert.
     */
    public long getWindowDurationUs() {
        MouthDetection currentTimeline = ((PlaybackEngine) this).getCurrentTimeline();
        return !currentTimeline.isEmpty() ? TimeUtil.convert(currentTimeline.getWindow(((PlaybackEngine) this).getCurrentWindowIndex(), (Flaggable) value, 0L).defaultPositionUs) : -9223372036854775807L;
    }

    public abstract ValueHolder finishUpdate();

    public abstract void onFirstItemAdded();

    @Override
    public io.sentry.hints.i_2 getHints() {
        return ((ScrollState) value).hints;
    }

    public abstract void onLastItemRemoved();

    @Override
    public VM getVm() {
        VM vm = ((ScrollState) value).vm;
        ScrollState.ensureActive(vm);
        return vm;
    }

    /**
     * Does nothing but the engine's thread check.
     */
    public void ignoreSeek() {
        ((PlaybackEngine) this).checkThread();
    }

    @Override
    public Annotations getAnnotations() {
        Annotations annotations = (Annotations) value;
        if (annotations != null) {
            return annotations;
        }
        // value is null here; the helper throws IllegalStateException naming getAnnotations.
        throwAnnotationNullError(1);
        throw null;
    }

    public boolean isCommandAvailable(int command) {
        PlaybackEngine playbackEngine = (PlaybackEngine) this;
        playbackEngine.checkThread();
        // command is a bit index into the engine's available-command flags.
        return playbackEngine.availableCommands.flags.bits.get(command);
    }

    /**
     * This and the next two checks share one pattern: false on an empty timeline, else read from
     * the current window filled into value.
     */
    public boolean isCurrentWindowLive() {
        MouthDetection currentTimeline = ((PlaybackEngine) this).getCurrentTimeline();
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(((PlaybackEngine) this).getCurrentWindowIndex(), (Flaggable) value, 0L).isLive;
    }

    public boolean isCurrentWindowSeekable() {
        MouthDetection currentTimeline = ((PlaybackEngine) this).getCurrentTimeline();
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(((PlaybackEngine) this).getCurrentWindowIndex(), (Flaggable) value, 0L).isSeekable();
    }

    public boolean isCurrentWindowDynamic() {
        MouthDetection currentTimeline = ((PlaybackEngine) this).getCurrentTimeline();
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(((PlaybackEngine) this).getCurrentWindowIndex(), (Flaggable) value, 0L).isDynamic;
    }

    /**
     * Keeps at most 20 keys; at size 20 the key is dropped and not pooled.
     */
    public void recycle(PoolKey poolKey) {
        ArrayDeque deque = (ArrayDeque) value;
        if (deque.size() < 20) {
            deque.offer(poolKey);
        }
    }

    public abstract void updateFlags(Set flags);

    public abstract a_2 parseMessage(ByteString bytes) throws InvalidProtocolBufferException;

    public abstract void seekTo(long positionMs, int windowIndex, boolean isRepeatingCurrentItem);

    /**
     * Works only when this is a PlaybackEngine. An empty timeline or a playing ad ends in
     * ignoreSeek; otherwise it moves to the next window, or stays in a live, seekable current
     * window when there is none.
     */
    public void seekToNext() {
        PlaybackEngine playbackEngine = (PlaybackEngine) this;
        if (!playbackEngine.getCurrentTimeline().isEmpty() && !playbackEngine.isPlayingAd()) {
            MouthDetection timeline = playbackEngine.getCurrentTimeline();
            int nextWindowIndex;
            if (timeline.isEmpty()) {
                nextWindowIndex = -1;
            } else {
                int currentWindowIndex = playbackEngine.getCurrentWindowIndex();
                playbackEngine.checkThread();
                int repeatMode = playbackEngine.repeatMode;
                // Repeat mode 1 is treated as 0 when looking for the next window.
                int effectiveRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                playbackEngine.checkThread();
                nextWindowIndex = timeline.getNextWindowIndex(currentWindowIndex, effectiveRepeatMode, playbackEngine.shuffleModeEnabled);
            }
            if (nextWindowIndex != -1) {
                MouthDetection currentTimeline = playbackEngine.getCurrentTimeline();
                int targetWindowIndex;
                if (currentTimeline.isEmpty()) {
                    targetWindowIndex = -1;
                } else {
                    int windowIndex = playbackEngine.getCurrentWindowIndex();
                    playbackEngine.checkThread();
                    int mode = playbackEngine.repeatMode;
                    int effectiveMode = mode == 1 ? 0 : mode;
                    playbackEngine.checkThread();
                    targetWindowIndex = currentTimeline.getNextWindowIndex(windowIndex, effectiveMode, playbackEngine.shuffleModeEnabled);
                }
                // Same inputs as above, so this is -1 only if the timeline changed between the two
                // reads.
                if (targetWindowIndex == -1) {
                    ignoreSeek();
                } else if (targetWindowIndex == playbackEngine.getCurrentWindowIndex()) {
                    // When the next window is the current one, seekTo gets true for its last
                    // argument.
                    seekTo(-9223372036854775807L, playbackEngine.getCurrentWindowIndex(), true);
                } else {
                    seekTo(-9223372036854775807L, targetWindowIndex, false);
                }
            } else if (isCurrentWindowSeekable() && isCurrentWindowLive()) {
                seekTo(-9223372036854775807L, playbackEngine.getCurrentWindowIndex(), false);
            } else {
                ignoreSeek();
            }
            return;
        }
        ignoreSeek();
    }

    /**
     * Adds offsetMs to the current position, then caps it by the ad's duration during an ad, else
     * by getWindowDurationUs, and floors it at 0.
     */
    public void seekToOffset(long offsetMs, int seekCommand) {
        PlaybackEngine playbackEngine = (PlaybackEngine) this;
        long positionMs = playbackEngine.getCurrentPosition() + offsetMs;
        playbackEngine.checkThread();
        long durationMs;
        if (playbackEngine.isPlayingAd()) {
            PlaybackInfo playbackInfo = playbackEngine.playbackInfo;
            ScanRequest periodId = playbackInfo.periodId;
            Object periodUid = periodId.uid;
            MouthDetection timeline = playbackInfo.timeline;
            Period period = playbackEngine.period;
            timeline.getPeriodByUid(periodUid, period);
            durationMs = TimeUtil.convert(period.getAdDuration(periodId.groupIndex, periodId.indexInGroup));
        } else {
            durationMs = playbackEngine.getWindowDurationUs();
        }
        // Example: position 5000 with offset 10000 and duration 12000 gives 12000; offset -10000
        // gives 0; with the sentinel duration only the floor applies.
        seekTo(Math.max(durationMs != -9223372036854775807L ? Math.min(positionMs, durationMs) : positionMs, 0L), playbackEngine.getCurrentWindowIndex(), false);
    }

    @Override
    public TaskLog getLog() {
        TaskLog log = ((ScrollState) value).log;
        ScrollState.ensureActive(log);
        return log;
    }

    /**
     * Works only when this is a PlaybackEngine; an empty timeline or a playing ad ends in
     * ignoreSeek.
     */
    public void seekToPrevious() {
        PlaybackEngine playbackEngine = (PlaybackEngine) this;
        if (!playbackEngine.getCurrentTimeline().isEmpty() && !playbackEngine.isPlayingAd()) {
            MouthDetection timeline = playbackEngine.getCurrentTimeline();
            int previousWindowIndex;
            if (timeline.isEmpty()) {
                previousWindowIndex = -1;
            } else {
                int currentWindowIndex = playbackEngine.getCurrentWindowIndex();
                playbackEngine.checkThread();
                int repeatMode = playbackEngine.repeatMode;
                int effectiveRepeatMode = repeatMode == 1 ? 0 : repeatMode;
                playbackEngine.checkThread();
                previousWindowIndex = timeline.getPreviousWindowIndex(currentWindowIndex, effectiveRepeatMode, playbackEngine.shuffleModeEnabled);
            }
            boolean hasPrevious = previousWindowIndex != -1;
            // A seekable, non-dynamic window always moves to the previous window when there is
            // one, whatever the position, and is ignored when there is none.
            if (isCurrentWindowSeekable() && !isCurrentWindowDynamic()) {
                if (hasPrevious) {
                    MouthDetection currentTimeline = playbackEngine.getCurrentTimeline();
                    int targetWindowIndex;
                    if (currentTimeline.isEmpty()) {
                        targetWindowIndex = -1;
                    } else {
                        int windowIndex = playbackEngine.getCurrentWindowIndex();
                        playbackEngine.checkThread();
                        int mode = playbackEngine.repeatMode;
                        int effectiveMode = mode == 1 ? 0 : mode;
                        playbackEngine.checkThread();
                        targetWindowIndex = currentTimeline.getPreviousWindowIndex(windowIndex, effectiveMode, playbackEngine.shuffleModeEnabled);
                    }
                    if (targetWindowIndex == -1) {
                        ignoreSeek();
                    } else if (targetWindowIndex == playbackEngine.getCurrentWindowIndex()) {
                        seekTo(-9223372036854775807L, playbackEngine.getCurrentWindowIndex(), true);
                    } else {
                        seekTo(-9223372036854775807L, targetWindowIndex, false);
                    }
                } else {
                    ignoreSeek();
                }
            } else {
                // Otherwise it goes back a window only near the start: with
                // maxSeekToPreviousPositionMs 3000, position 2000 goes to the previous window,
                // while 5000, or having no previous window, restarts the current window at 0.
                if (hasPrevious) {
                    long positionMs = playbackEngine.getCurrentPosition();
                    playbackEngine.checkThread();
                    if (positionMs <= playbackEngine.maxSeekToPreviousPositionMs) {
                        MouthDetection currentTimeline = playbackEngine.getCurrentTimeline();
                        int targetWindowIndex;
                        if (currentTimeline.isEmpty()) {
                            targetWindowIndex = -1;
                        } else {
                            int windowIndex = playbackEngine.getCurrentWindowIndex();
                            playbackEngine.checkThread();
                            int mode = playbackEngine.repeatMode;
                            int effectiveMode = mode == 1 ? 0 : mode;
                            playbackEngine.checkThread();
                            targetWindowIndex = currentTimeline.getPreviousWindowIndex(windowIndex, effectiveMode, playbackEngine.shuffleModeEnabled);
                        }
                        if (targetWindowIndex == -1) {
                            ignoreSeek();
                            return;
                        }
                        if (targetWindowIndex == playbackEngine.getCurrentWindowIndex()) {
                            seekTo(-9223372036854775807L, playbackEngine.getCurrentWindowIndex(), true);
                            return;
                        }
                        seekTo(-9223372036854775807L, targetWindowIndex, false);
                        return;
                    }
                }
                seekTo(0L, playbackEngine.getCurrentWindowIndex(), false);
            }
            return;
        }
        ignoreSeek();
    }

    @Override
    public EventHandler showCurrentNode() {
        return ((ScrollState) value).eventHandler;
    }

    /**
     * Zero is allowed; a negative value throws before the field changes.
     */
    public ValueHolder setDuration(long j) {
        if (j >= 0) {
            ((ShimmerState) value).duration = j;
            return finishUpdate();
        } else {
            throw new IllegalArgumentException(StatementBindingHelper.format(j, "Given a negative duration: "));
        }
    }

    /**
     * Same alpha packing as the highlight colour in applyTypedArray: 1.5 clamps to 1 and gives
     * alpha 255.
     */
    public ValueHolder setBaseAlpha(float alpha) {
        int alphaBits = ((int) (Math.min(1.0f, Math.max(0.0f, alpha)) * 255.0f)) << 24;
        ShimmerState shimmerState = (ShimmerState) value;
        shimmerState.baseColor = alphaBits | (shimmerState.baseColor & 0xffffff);
        return finishUpdate();
    }

    @Override
    public String toString() {
        // Kind 11 needs a list value and prints e.g. "values=[a, b]"; an empty list gives an empty
        // string.
        switch (this.kind) {
            case 11:
                StringBuilder sb = new StringBuilder();
                List list = (List) value;
                if (!list.isEmpty()) {
                    sb.append("values");
                    sb.append("=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Only negatives are rejected; values above 1 are kept here and clamped later in updateBounds.
     */
    public ValueHolder setIntensity(float f) {
        if (f < 0.0f) {
            throw new IllegalArgumentException("Given invalid intensity value: " + f);
        }
        ((ShimmerState) value).intensity = f;
        return finishUpdate();
    }

    /**
     * value must be a ScanPermissionsController; the same new list is given to both the collector
     * and the returned holder, so entries the collector adds are visible through the holder.
     */
    @Override
    public DbStepCapture createSession(ClassId classId, Name name) {
        ArrayList arrayList = new ArrayList();
        DbOffice dbOffice = DbOfficeProvider.NONE;
        ScanPermissionsController scanPermissionsController = (ScanPermissionsController) value;
        ClassDescriptor classDescriptor = ClassResolver.findClass((ModuleDescriptor) scanPermissionsController.module, classId, (OngoingBadgesBinding) scanPermissionsController.badges);
        AnnotationCollector annotationCollector = new AnnotationCollector(scanPermissionsController, classDescriptor, classId, arrayList, dbOffice);
        return new TypedHolder(annotationCollector, this, name, arrayList);
    }

    /**
     * Zero is allowed; a negative delay throws before the field changes.
     */
    public ValueHolder setRepeatDelay(long j) {
        if (j >= 0) {
            ((ShimmerState) value).repeatDelay = j;
            return finishUpdate();
        } else {
            throw new IllegalArgumentException(StatementBindingHelper.format(j, "Given a negative repeat delay: "));
        }
    }

    public abstract void restoreState(Parcelable parcelable);

    @Override
    public void putBinding(Name name, ClassLiteral classLiteral) {
        // Like putArgument, works only when this is an AnnotationCollector.
        ScanGalleryArgs args = new ScanGalleryArgs(classLiteral);
        ((AnnotationCollector) this).values.put(name, args);
    }

    public void releaseResources() {
        // value must be a ContextScope; the job in its context is cancelled with no cause.
        JobKt.cancel(((ContextScope) value).context, (java.util.concurrent.CancellationException) null);
    }

    /**
     * Size is read before the change, so onFirstItemAdded fires only when adding to an empty set
     * and onLastItemRemoved only when the one member is removed; re-adding a present member or
     * removing an absent one fires nothing.
     */
    public void setMember(Object obj, boolean z) {
        Set set = (Set) value;
        int size = set.size();
        if (z) {
            set.add(obj);
            if (size == 0) {
                onFirstItemAdded();
            }
        } else if (set.remove(obj) && size == 1) {
            onLastItemRemoved();
        }
    }

    public abstract void serializeTo(a_2 message) throws GeneralSecurityException;

    // Lets a checked exception leave a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast checks nothing and the throwable propagates as it
        // is; the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
