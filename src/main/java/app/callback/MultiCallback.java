/*
 * Bundles many unrelated callback and helper roles into one class. Each instance fixes a role
 * number in kind when it is built and keeps the one object that role needs in payload. Every
 * method casts payload to the type its role expects, so an instance works only through the
 * interfaces that match how it was constructed. onError and onSuccess switch on kind so a recorder
 * role and other roles can share one signature. The Resources-backed methods build track labels
 * together: getTrackName picks a track type, then combines buildRoleLabel, buildLanguageLabel and
 * extra parts through joinNonEmpty.
 */
package app.callback;

import app.adapter.DelegatingAdapter;

import app.binder.BinderProxy;
import app.binder.ParcelHelper;

import app.capture.CaptureListener;
import app.capture.CaptureResult;
import app.capture.CaptureState;

import app.common.TaggedAction;

import app.constant.FixedState;

import app.coroutine.Continuation;

import app.data.flow.Dso2;

import app.dental.CameraPosition;
import app.dental.GateSide;
import app.dental.Positioned;

import app.doctor.DbDoctor;

import app.emoji.EmojiRegistry;

import app.emojistate.LoadStateCallback;

import app.events.DeniedEvent;
import app.events.GrantedEvent;

import app.fiam.AttachmentDetailFragment;
import app.fiam.DismissType;

import app.flow.ChannelFactory;
import app.flow.EventChannel;

import app.format.TimeAndLogUtils;

import app.futures.ResultCallback;

import app.gmscommon.ArgChecks;
import app.gmscommon.BaseServiceClient;

import app.guidance.GuidanceListener;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import app.image.PixelWriter;

import app.inappmessage.InAppMessageDisplay;
import app.inappmessage.MessageDisplayTask;

import app.install.InstallListener;

import app.installstatus.InstallState;

import app.labels.LabelClickListener;

import app.lang.Lazy;

import app.layout.SizeProvider;

import app.listener.BeforeAfterInfo;
import app.listener.DbStepCapture;
import app.listener.ParcelCreatorC;

import app.mapping.Mapper;

import app.media.Aligner;
import app.media.BaseSetting;
import app.media.CapturePolicyCompat;
import app.media.MimeTypeUtil;
import app.media.SpatializationCompat;

import app.messaging.Billing;
import app.messaging.MessageLog;

import app.moduleinstall.ModuleInstallApi;
import app.moduleinstall.ModuleInstallRequest;
import app.moduleinstall.ModuleInstallService;
import app.moduleinstall.ModuleInstallServiceClient;
import app.moduleinstall.TaskCompletingCallback;

import app.platform.PlatformInfo;

import app.registry.ListenerRegistry;

import app.runtime.ModifierSlot;
import app.runtime.MutableStateHolder;
import app.runtime.SnapshotPolicy;
import app.runtime.StateFactory;

import app.scan.ArSceneFragment;
import scan.ui.ScannerHostFragment;

import app.tasks.TaskSource;

import app.throttle.Throttle;

import app.time.Duration;
import app.time.DurationUnit;

import app.transform.Defaults;
import app.transform.ProcessResultContinuation;
import app.transform.RequestResult;
import app.transform.ScanStateBase2;

import androidx.core.util.Preconditions;

import app.video.VideoRecorder;

import app.vmprovider.ProviderExtras;
import app.vmprovider.ProviderImpl;

import app.work.ActivityHelper;
import app.work.ContinuationRunner;

import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.MediaCodec;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.F0_2;

import coil.compose.AsyncImagePainter;

import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.gms.internal.measurement.B1_2;
import com.h43.jalrarix.ui.video.RecordVideoActivity;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

public final class MultiCallback implements DataRewinder, CaptureListener, GuidanceListener, BeforeAfterInfo, ResultCallback,
        Mapper, SizeProvider, PixelWriter, Billing, LabelClickListener, HttpCallback, RequestResult, Lazy {
    // Selects which role this instance plays; payload holds the matching target.
    public final int kind;
    /**
     * Methods cast this without checks, so calling a method meant for another role fails with
     * ClassCastException. The char-marker constructor leaves it null.
     */
    public Object payload;

    // The char parameter only distinguishes this constructor's signature.
    public MultiCallback(char marker, int kind) {
        this.kind = kind;
    }

    public MultiCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The api argument is accepted but not stored; accept later writes the stored request into the
     * service call.
     */
    public MultiCallback(ModuleInstallApi api, ModuleInstallRequest request) {
        this.kind = 10;
        this.payload = request;
    }

    /**
     * writeRgb reuses this array on every call, so size must be three bytes per pixel of the
     * images written; for example, 4 pixels need 12.
     */
    public MultiCallback(int size) {
        this.kind = 16;
        this.payload = new byte[size];
    }

    /**
     * Keeps the view group's overlay rather than the group itself.
     */
    public MultiCallback(ViewGroup viewGroup) {
        this.kind = 12;
        this.payload = viewGroup.getOverlay();
    }

    public MultiCallback(Resources resources) {
        this.kind = 19;
        // Fails fast with NullPointerException, so the label methods never see a null Resources.
        Objects.requireNonNull(resources);
        this.payload = resources;
    }

    /**
     * Builds and stores an immutable AudioAttributes; the aligner is only null-checked and is not
     * kept.
     */
    public MultiCallback(Aligner aligner) {
        this.kind = 15;
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        Objects.requireNonNull(aligner);
        AudioAttributes.Builder configured = builder.setContentType(0).setFlags(0).setUsage(1);
        int sdkInt = PlatformInfo.SDK_INT;
        // The compat helpers run only from SDK 29 and 32 on, the levels at which the builder
        // gained its capture-policy and spatialization setters.
        if (sdkInt >= 29) {
            CapturePolicyCompat.apply(configured, 1);
        }
        if (sdkInt >= 32) {
            SpatializationCompat.apply(configured, 0);
        }
        this.payload = configured.build();
    }

    public MultiCallback(F0_2 store, ViewModelProvider.Factory factory, ProviderExtras extras) {
        this.kind = 25;
        ProviderImpl provider = new ProviderImpl(store, factory, extras, 0);
        this.payload = provider;
    }

    // The byte parameter only distinguishes this constructor's signature.
    public MultiCallback(int kind, byte marker) {
        this.kind = kind;
        // Chooses the payload by role: 20 gets the StringBuilder that formatDuration reuses, 27 a
        // Throttle of 100, and 28 a HashMap.
        switch (kind) {
            case 20:
                this.payload = new StringBuilder(8);
                return;
            case 27:
                this.payload = new Throttle(100L);
                return;
            case 28:
                this.payload = new HashMap<>();
                return;
            // Any other kind, including ones this switch does not name, gets an empty HashSet.
            default:
                {
                    HashSet set = new HashSet<>();
                    this.payload = set;
                    return;
                }
        }
    }

    @Override
    public void onDetectionChanged(boolean detected) {
        // Scanner-host roles forward each event to the scene fragment only while it exists; events
        // that arrive while it is null are dropped, not queued.
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onDetectionChanged(detected);
        }
    }

    /**
     * Folds the non-empty strings from left to right: the first becomes the result, and each later
     * one is merged with it through a formatted string resource taking (so far, next). For
     * example, ("", "A", "B") skips the empty entry, starts with "A", then formats the resource
     * with "A" and "B". No non-empty input gives ""; a null element throws NullPointerException.
     */
    public String joinNonEmpty(String... array) {
        String s = "";
        for (String s2 : array) {
            if (s2.length() > 0) {
                if (TextUtils.isEmpty(s)) {
                    s = s2;
                } else {
                    s = ((Resources) this.payload).getString(2132017738, new Object[]{s, s2});
                }
            }
        }
        return s;
    }

    /**
     * Settles an install listener's task from the stored state's status, then unregisters the
     * listener. Status 4 sets TRUE and statuses 3 and 5 set FALSE. Any other status returns early,
     * leaving the task unsettled and the listener registered.
     */
    public void handleInstallState(Object o) {
        InstallListener listener = (InstallListener) o;
        int status = ((InstallState) this.payload).status;
        ListenerRegistry registry = listener.registry;
        TaskSource task = listener.task;
        if (status != 3) {
            if (status == 4) {
                task.setResult(Boolean.TRUE);
                String simpleName = InstallListener.class.getSimpleName();
                ArgChecks.checkNotEmpty(simpleName, "Listener type must not be empty");
                // Unregistration is keyed by the listener's simple class name together with the
                // listener instance.
                registry.unregister(new ParcelCreatorC(simpleName, listener));
                return;
            }
            if (status != 5) {
                return;
            }
        }
        // Statuses 3 and 5 both reach this line: 3 skips the outer if, and 5 passes the inner
        // check.
        task.setResult(Boolean.FALSE);
        String simpleName = InstallListener.class.getSimpleName();
        ArgChecks.checkNotEmpty(simpleName, "Listener type must not be empty");
        registry.unregister(new ParcelCreatorC(simpleName, listener));
    }

    @Override
    public void onProgress(float progress) {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onProgress(progress);
        }
    }

    @Override
    public void onFramesCaptured(ArrayList frames, CaptureResult result) {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onFramesCaptured(frames, result);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Kind 11 is the recorder role; every other kind is treated as a DbStepCapture.
        switch (this.kind) {
            case 11:
                {
                    VideoRecorder recorder = (VideoRecorder) this.payload;
                    // checkState throws IllegalStateException when no recording is active, before
                    // any of its fields are read.
                    Preconditions.checkState("In-progress recording shouldn't be null", recorder.activeRecording != null);
                    // An already finalized recording is left alone, so a late error cannot
                    // finalize it twice. Otherwise the code passed is 8 when there is no encoder
                    // and 6 when there is one.
                    if (!recorder.activeRecording.finalized) {
                        TimeAndLogUtils.logDebug("Recorder", "Encodings end with error: " + e);
                        recorder.finalizeRecording(recorder.encoder == null ? 8 : 6, e);
                    }
                    return;
                }
            default:
                {
                    DbStepCapture capture = (DbStepCapture) this.payload;
                    // Codec failures are reported with code 1 and all other throwables with 0.
                    if (e instanceof MediaCodec.CodecException) {
                        ((DbDoctor) capture.doctor).reportError(1, e.getMessage(), e);
                    } else {
                        ((DbDoctor) capture.doctor).reportError(0, e.getMessage(), e);
                    }
                    return;
                }
        }
    }

    // Rewinds the buffer before handing it back.
    @Override
    public Object a() {
        // Setting the position to 0 keeps the limit, so the same written range can be read again
        // from the start.
        ByteBuffer buffer = (ByteBuffer) this.payload;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public Object apply(Object o) {
        // Sorts the caller's list in place with the stored Comparator and returns that same list,
        // so the list must be mutable.
        List list = (List) o;
        Collections.sort(list, (Comparator) this.payload);
        return list;
    }

    @Override
    public void b() {
    }

    @Override
    public void onSuccess(Object o) {
        // Only the recorder role reacts. Kind 11 finalizes with whatever error code and cause the
        // recorder already holds, so a success can still end with an earlier stored error.
        switch (this.kind) {
            case 11:
                {
                    TimeAndLogUtils.logDebug("Recorder", "Encodings end successfully.");
                    VideoRecorder recorder = (VideoRecorder) this.payload;
                    recorder.finalizeRecording(recorder.errorCode, recorder.errorCause);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Builds a track label from language and role. The language becomes a display name in the
     * display locale and is joined with buildRoleLabel's text. If both are empty, the format's own
     * label is used, and failing that "".
     */
    public String buildLanguageLabel(BaseSetting format) {
        String language = format.language;
        boolean empty = TextUtils.isEmpty(language);
        String none = "";
        String displayName;
        // An empty or null language, and the BCP 47 undetermined tag "und", give no display name.
        if (!empty && !"und".equals(language)) {
            int sdkInt = PlatformInfo.SDK_INT;
            // forLanguageTag is available from SDK 21; older platforms fall back to the Locale
            // constructor.
            Locale locale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale;
            // The DISPLAY locale category needs SDK 24; earlier versions use the plain default
            // locale.
            if (sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Capitalize the first code point of the display name.
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    // offsetByCodePoints keeps a surrogate pair together, and uppercasing uses the
                    // display locale, so "français" becomes "Français".
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale)
                            + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException e) {
                    // keep the name as it is
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        String label = joinNonEmpty(displayName, buildRoleLabel(format));
        if (TextUtils.isEmpty(label)) {
            String formatLabel = format.label;
            label = !TextUtils.isEmpty(formatLabel) ? formatLabel : none;
        }
        return label;
    }

    /**
     * Collects role text from the roleFlags bits. Mask 2 starts the label, masks 4 and 8 each
     * append a resource string, and either bit of 0x440 appends one more. For example, flags 0x0C
     * join the mask-4 string with the mask-8 string, and flags 0 give "".
     */
    public String buildRoleLabel(BaseSetting format) {
        int alternate = format.roleFlags & 2;
        Resources resources = (Resources) this.payload;
        String string;
        if (alternate != 0) {
            string = resources.getString(2132017742);
        } else {
            string = "";
        }
        int flags = format.roleFlags;
        if ((flags & 4) != 0) {
            string = joinNonEmpty(string, resources.getString(2132017745));
        }
        if ((flags & 8) != 0) {
            string = joinNonEmpty(string, resources.getString(2132017744));
        }
        return (flags & 0x440) != 0 ? joinNonEmpty(string, resources.getString(2132017743)) : string;
    }

    // Packs each pixel as three RGB bytes.
    @Override
    public void writeRgb(int[] pixels, ByteBuffer buffer) {
        // Writes the red, green and blue bytes of pixel i at offsets 3i, 3i+1 and 3i+2 and drops
        // each int's top byte; for example, 0x80FF8040 becomes FF 80 40.
        int length = pixels.length;
        int index = 0;
        int offset = 0;
        byte[] bytes;
        while (true) {
            bytes = (byte[]) this.payload;
            if (index >= length) {
                break;
            }
            int pixel = pixels[index];
            bytes[offset] = (byte) (pixel >> 16 & 0xff);
            int lastOffset = offset + 2;
            bytes[offset + 1] = (byte) (pixel >> 8 & 0xff);
            offset += 3;
            bytes[lastOffset] = (byte) (pixel & 0xff);
            index++;
        }
        // Puts the entire array, not just the filled prefix, so the buffer needs room for its full
        // length or it throws BufferOverflowException.
        buffer.put(bytes);
    }

    @Override
    public void onPositionChanged(float x, float y) {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onPositionChanged(x, y);
        }
    }

    @Override
    public Object getValue() {
        // Delegates to the wrapped Lazy, so that Lazy alone decides when the value is computed or
        // cached.
        return ((Lazy) this.payload).getValue();
    }

    @Override
    public void onDismissed() {
        // When a message is on screen with callbacks attached, the callbacks are told of an AUTO
        // dismissal first, because the clearing below would otherwise drop them.
        MessageDisplayTask task = (MessageDisplayTask) this.payload;
        InAppMessageDisplay display = task.display;
        if (display.currentMessage != null) {
            AttachmentDetailFragment callbacks = display.currentCallbacks;
            if (callbacks != null) {
                ((B1_2) callbacks).f(DismissType.AUTO);
            }
        }
        InAppMessageDisplay current = task.display;
        // Dismissal runs even when nothing was showing, and both fields are reset afterwards so no
        // stale message or callbacks remain.
        MessageLog.log("Dismissing fiam");
        current.dismiss(task.activity);
        current.currentMessage = null;
        current.currentCallbacks = null;
    }

    @Override
    public void onResult(Defaults result) {
        // Wraps the result in a TaggedAction tagged 13 and submits it to the adapter's runner. The
        // continuation argument is the result itself when it is a ProcessResultContinuation, and
        // null otherwise.
        DelegatingAdapter adapter = ((ScanStateBase2) this.payload).adapter;
        ProcessResultContinuation continuation = result instanceof ProcessResultContinuation ? (ProcessResultContinuation) result : null;
        TaggedAction action = new TaggedAction(13, result);
        ((ContinuationRunner) adapter.delegate).submit(continuation, action);
    }

    @Override
    public void onCameraPosition(CameraPosition position) {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onCameraPosition(position);
        }
    }

    /**
     * Permission results become view-model events, except that a permanent denial opens the
     * settings screen through ActivityHelper instead.
     */
    @Override
    public void onGranted(List list) {
        ((RecordVideoActivity) this.payload).getViewModel().onEvent(GrantedEvent.INSTANCE);
    }

    @Override
    public void onGateSide(GateSide side) {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onGateSide(side);
        }
    }

    @Override
    public void onGuidance(int step, float x, float y, CaptureState state) {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onGuidance(step, x, y, state);
        }
    }

    @Override
    public void onPositioned(Positioned positioned) {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onPositioned(positioned);
        }
    }

    @Override
    public Object collectState(Continuation continuation) {
        // Collects the first value from the painter's v0 channel, wrapped in a Dso2, and resumes
        // through the given continuation.
        EventChannel state = ((AsyncImagePainter) this.payload).v0;
        return ChannelFactory.collectFirst(new Dso2(state, 24), continuation);
    }

    /**
     * The HTTP roles settle a stored CompletableFuture: a failure completes it exceptionally and a
     * response completes it normally. The future ignores any settle after the first.
     */
    @Override
    public void onFailure(HttpCall call, Throwable t) {
        ((CompletableFuture) this.payload).completeExceptionally(t);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        ((CompletableFuture) this.payload).complete(response);
    }

    @Override
    public void onCaptureStarted() {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onCaptureStarted();
        }
    }

    @Override
    public void onPermanentlyDenied(List list) {
        ActivityHelper.openSettings((RecordVideoActivity) this.payload);
    }

    @Override
    public void onDenied(List list) {
        ((RecordVideoActivity) this.payload).getViewModel().onEvent(DeniedEvent.INSTANCE);
    }

    @Override
    public void onDatabase(io.sentry.android.sqlite.a_2 database) {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onDatabase(database);
        }
    }

    // Sends the stored module install request to the bound service.
    @Override
    public void accept(Object o, Object o2) {
        // Builds the binder transaction by hand: the interface token, a callback bound to the
        // task, the int 1, the stored request, then a null interface. The receiving side reads a
        // Parcel sequentially, so this order must not change.
        BaseServiceClient client = (ModuleInstallServiceClient) o;
        TaskSource taskSource = (TaskSource) o2;
        TaskCompletingCallback callback = new TaskCompletingCallback(taskSource);
        BinderProxy service = (ModuleInstallService) client.getService();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.descriptor);
        ParcelHelper.writeInterface(parcel, callback);
        parcel.writeInt(1);
        ((ModuleInstallRequest) this.payload).writeToParcel(parcel, 0);
        ParcelHelper.writeInterface(parcel, null);
        // Sends with transaction code 2. The task is handed only to the callback and is not
        // settled by this method.
        service.transact(parcel, 2);
    }

    /**
     * Resume and pause map to setActive(true) and setActive(false) on the scene fragment, when
     * there is one.
     */
    @Override
    public void onResumed() {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.setActive(true);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.onVisibilityChanged(visible);
        }
    }

    @Override
    public void onPaused() {
        ArSceneFragment scene = ((ScannerHostFragment) this.payload).sceneFragment;
        if (scene != null) {
            scene.setActive(false);
        }
    }

    /**
     * Formats through DateUtils.formatElapsedTime into the kind-20 StringBuilder payload, sharing
     * that one builder across calls. A null duration gives "--:--", and 125 seconds gives "2:05".
     */
    public String formatDuration(Duration duration) {
        String text;
        if (duration != null) {
            DurationUnit unit = DurationUnit.SECONDS;
            long seconds = Duration.toLong(duration.rawValue, unit);
            text = DateUtils.formatElapsedTime((StringBuilder) this.payload, seconds);
        } else {
            text = "--:--";
        }
        return text;
    }

    /**
     * Returns a state that is already true when the registry reports load state 1. Otherwise it
     * returns a false mutable state, handed together with this instance to a LoadStateCallback
     * registered for initialization.
     */
    public ModifierSlot observeEmojiLoaded() {
        EmojiRegistry registry = EmojiRegistry.get();
        ModifierSlot state;
        if (registry.getLoadState() == 1) {
            state = new FixedState(true);
        } else {
            MutableStateHolder loaded = StateFactory.create(Boolean.FALSE, SnapshotPolicy.DEFAULT);
            registry.registerInitCallback(new LoadStateCallback(loaded, this));
            state = loaded;
        }
        return state;
    }

    public String getTrackName(BaseSetting format) {
        // Picks a track type from the sample MIME type and infers one when that gives -1. It then
        // builds a name from the parts that type offers; if all are empty, it returns a
        // language-based or generic resource string.
        int trackType = MimeTypeUtil.getTrackType(format.sampleMimeType);
        int channelCount = format.channelCount;
        int height = format.height;
        int width = format.width;
        // Inference order: the first video codec in codecs gives 2; otherwise the first audio
        // codec gives 1; otherwise a set width or height gives 2; otherwise a set channel count or
        // sample rate gives 1; otherwise -1 stays.
        if (trackType == -1) {
            int index = 0;
            String audioType = null;
            String codecs = format.codecs;
            String videoType;
            findVideo: {
                if (codecs != null) {
                    String[] parts;
                    if (TextUtils.isEmpty(codecs)) {
                        parts = new String[0];
                    } else {
                        // Splits on commas with any surrounding whitespace. Limit -1 keeps
                        // trailing empty entries, so "avc1, mp4a," yields three parts, the last
                        // one empty.
                        parts = codecs.trim().split("(\\s*,\\s*)", -1);
                    }
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        videoType = MimeTypeUtil.getMediaMimeType(parts[i]);
                        if (videoType != null && MimeTypeUtil.isVideo(videoType)) {
                            break findVideo;
                        }
                    }
                }
                // Reached only when no codec matched as video, since a match jumps past this line
                // with the labeled break.
                videoType = null;
            }
            if (videoType == null) {
                if (codecs != null) {
                    String[] parts;
                    if (TextUtils.isEmpty(codecs)) {
                        parts = new String[0];
                    } else {
                        parts = codecs.trim().split("(\\s*,\\s*)", -1);
                    }
                    int length = parts.length;
                    for (; index < length; index++) {
                        String mimeType = MimeTypeUtil.getMediaMimeType(parts[index]);
                        if (mimeType != null && MimeTypeUtil.isAudio(mimeType)) {
                            audioType = mimeType;
                            break;
                        }
                    }
                }
                if (audioType == null) {
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        Resources resources = (Resources) this.payload;
        String none = "";
        int bitrate = format.bitrate;
        String name;
        // Video names join the role text, the size (only when width and height are both set) and
        // the bitrate divided by 1,000,000; for example, 2500000 passes 2.5.
        if (trackType == 2) {
            name = joinNonEmpty(buildRoleLabel(format),
                    width != -1 && height != -1 ? resources.getString(2132017741, Integer.valueOf(width), Integer.valueOf(height)) : "",
                    bitrate != -1 ? resources.getString(2132017739, Float.valueOf(bitrate / 1E06F)) : none);
        } else if (trackType == 1) {
            // Audio names join the language label, a channel string and the same bitrate part. The
            // channel string is chosen for 1, 2, 6 or 7, 8, or any other positive count, and is
            // empty for -1 or 0.
            name = joinNonEmpty(buildLanguageLabel(format),
                    channelCount != -1 && channelCount >= 1
                    ? channelCount != 1
                    ? channelCount != 2
                    ? channelCount != 6 && channelCount != 7 ? channelCount != 8 ? resources.getString(2132017750) : resources.getString(2132017752)
                    : resources.getString(2132017751) : resources.getString(2132017749)
                    : resources.getString(2132017740) : "",
                    bitrate != -1 ? resources.getString(2132017739, Float.valueOf(bitrate / 1E06F)) : none);
        } else {
            // Type -1 and every type other than 1 and 2 use only the language label.
            name = buildLanguageLabel(format);
        }
        if (name.length() != 0) {
            return name;
        }
        String language = format.language;
        // When nothing else is available, a non-blank language is formatted into one resource
        // string; otherwise a fixed resource string is returned.
        return language != null && !language.trim().isEmpty() ? resources.getString(2132017754, language) : resources.getString(2132017753);
    }
}
