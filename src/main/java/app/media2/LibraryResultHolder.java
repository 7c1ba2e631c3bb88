/*
 * Holds a kind and two untyped slots, first and second, which one constructor or the factories
 * forQualities and quoteAll fill for a single role: a Sentry envelope, a video quality selector, a
 * scheduled-task handle, a stream seek helper, a Room table-change source, a child-bounds finder,
 * an animation loader, a cached flag lookup and a TensorFlow Lite module loader, among others.
 * Each method reads the slots as the types its role stores, and only onFailure, onSuccess and
 * toString branch on kind. A holder must therefore come from the constructor of the role whose
 * methods will be called on it. findSeekPosition and writeTrailer share the kind 8 PacketBuffer,
 * and findMatchingChild and isViewVisible share one mutable BoundFlags, so each call overwrites
 * whatever the previous call left there.
 */
package app.media2;

import app.account.ActionDispatcher;

import app.animation.CompositionFactory;
import app.animation.LoadResult;

import app.binding.ContextBinder;

import app.bytes.Billing;
import app.bytes.ByteStringOptions;
import app.bytes.DbStepCapture;

import app.common.Asserts;

import app.config.ConfigSource;

import app.controls.ControlViews;

import app.dispatch6.FileStreams;
import app.dispatch6.NullChecks;
import app.dispatch6.ParcelWriter;
import app.dispatch6.Validation;

import app.util.DrawOnPictureBinding;

import app.dynamite.DynamicModule;

import app.extractor.ExtractorInput;
import app.extractor.ParcelCreatorC;
import app.extractor.SearchResult;

import androidx.camera.core.Logger;

import app.futures.FutureCallback;

import app.http.Aligner;
import app.http.ExecutorCall;
import app.http.FragmentContainer;

import app.ipc.BaseProxy;
import app.ipc.codec.ParcelCodec;

import app.json.JsonEscapes;

import app.layout.BoundFlags;

import app.logging.DebugLog;

import app.modules.KodeinConfig;

import app.mpeg.ByteReader;
import app.mpeg.DbDoctor;

import app.observers.CacheInvalidator;

import app.playback.CommonUtil;
import app.playback.PacketBuffer;
import app.playback.TimestampAdjuster;

import app.pm.PackageManagers;

import app.preview.AttachmentDetailFragment;
import app.preview.TextureCallback;

import app.processing.Dso2;
import app.processing.OutputReceiver;
import app.processing.OutputSurface;

import app.room.ObserverRemoval;
import androidx.room.RoomDatabase;
import app.room.RoomFactory;
import app.room.TableObserver;

import app.rx.CompletionObserver;
import app.rx.CompletionSource;
import app.rx.disposable.ActionDisposable;
import app.rx.disposable.Disposable;
import app.rx.emitter.Emitter;
import app.rx.helpers.DisposableRefs;
import app.rx.helpers.SequentialDisposable;

import app.scheduling.ScheduledTask;

import app.state.StateStore;

import app.storage.ViewType;

import app.surface.BeforeAfterInfo;

import app.tasks.ResultTask;
import app.tasks.StageContinuationA;

import app.tflite.ClientInfo;
import app.tflite.LoaderOptions;
import app.tflite.ModuleLoader;
import app.tflite.NativeHandle;
import app.tflite.binder.DynamiteLoader;
import app.tflite.binder.DynamiteLoaderProxy;
import app.tflite.binder.LoadedModule;
import app.tflite.binder.LoaderStub;
import app.tflite.binder.LoggerCreator;
import app.tflite.binder.LoggerCreatorProxy;
import app.tflite.binder.LoggerCreatorStub;
import app.tflite.options.InitOptions;

import app.util3.Initializer;
import app.util3.MessageFormats;
import androidx.core.util.Preconditions;
import com.google.android.gms.tasks.Tasks;

import app.video.FallbackStrategy;
import app.video.Quality;

import app.wrapper.BinderWrapper;
import app.wrapper.WrappedObject;

import app.wrappers.BindingWrapper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.V_2;

import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.y1_2;

import io.sentry.SentryEnvelopeHeader;
import io.sentry.g1_2;
import io.sentry.protocol.r_2;
import io.sentry.protocol.t_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

/**
 * Library code (CameraX, Room/Rx, Retrofit, Okio, ExoPlayer, Glide, Sentry, Play services
 * module loading) that R8 had merged into app.media2.ResultHolder, moved out of it unchanged. The
 * app uses only the plain holder kinds left in ResultHolder.
 *
 * One class serves many unrelated roles. Each method casts first and second to the types stored by
 * the constructor for its own kind, so calling a method meant for another kind fails at the cast.
 */
public final class LibraryResultHolder implements FutureCallback, ParcelCreatorC, CompletionObserver, ConfigSource, Aligner, CompletionSource, StageContinuationA {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    /**
     * What first holds depends on the constructor that filled it: the Context for kind 4, the
     * TimestampAdjuster for kind 8, the quality list for kind 7, the SentryEnvelopeHeader for kind
     * 16.
     */
    public Object first;
    /**
     * Filled by the same constructor as first: the cache folder name for kind 4, the PacketBuffer
     * for kind 8, the FallbackStrategy for kind 7, the envelope items for kind 16.
     */
    public Object second;

    /**
     * General constructor with the kind as the middle argument; the two objects keep their given
     * order, and quoteAll uses it with kind 23 to pair the names with their option set.
     */
    public LibraryResultHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }


    /**
     * The order is swapped here: obj goes to second and obj2 to first, so a caller passing (a, b)
     * gets first == b; the boolean is not stored.
     */
    public LibraryResultHolder(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Kind 15 pairs the presenter with a new StateStore, and the initializer runs only after both
     * slots are set.
     */
    public LibraryResultHolder(ContextBinder transactionPresenter) {
        this.kind = 15;
        this.second = new StateStore();
        this.first = transactionPresenter;
        Initializer.ensureInitialized();
    }

    /**
     * The folder name is fixed, so every kind 4 holder names the same disk cache whatever context
     * it is given.
     */
    public LibraryResultHolder(Context context) {
        this.kind = 4;
        this.first = context;
        this.second = "image_manager_disk_cache";
    }

    /**
     * Kind 2 records the thread that ran the constructor, which may differ from any thread that
     * later calls into the holder.
     */
    public LibraryResultHolder(Object obj) {
        this.kind = 2;
        this.first = obj;
        this.second = Thread.currentThread();
    }

    /**
     * Both arguments are checked for null before they are kept, and the collection itself is
     * stored as the items, not a copy of it.
     */
    public LibraryResultHolder(SentryEnvelopeHeader envelopeHeader, Collection items) {
        this.kind = 16;
        Validation.requireNonNull("SentryEnvelopeHeader is required.", envelopeHeader);
        this.first = envelopeHeader;
        Validation.requireNonNull("SentryEnvelope items are required.", items);
        this.second = (Iterable) items;
    }

    /**
     * Kind 16 for one item: the header is built from the id and SDK version with null as its third
     * argument, and the items list holds exactly that one item.
     */
    public LibraryResultHolder(t_2 sentryId, r_2 sdkVersion, g1_2 item) {
        this.kind = 16;
        this.first = new SentryEnvelopeHeader(sentryId, sdkVersion, null);
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(item);
        this.second = arrayList;
    }


    /**
     * Kind 8 gives findSeekPosition its adjuster in first and a PacketBuffer in second;
     * writeTrailer later empties that same buffer.
     */
    public LibraryResultHolder(TimestampAdjuster timestampAdjuster) {
        this.kind = 8;
        this.first = timestampAdjuster;
        this.second = new PacketBuffer();
    }

    /**
     * Kind 10 keeps the map and a memoized function built over an ActionDispatcher of kind 25 that
     * is handed this holder.
     */
    public LibraryResultHolder(Map map) {
        this.kind = 10;
        this.first = map;
        this.second = new ViewType("Java nullability annotation states").memoizedFunction(new ActionDispatcher(25, this));
    }

    /**
     * Kind 12 backs findMatchingChild and isViewVisible: the callback goes in first and one
     * BoundFlags, with its flags cleared, in second, reused by every call.
     */
    public LibraryResultHolder(V_2 callback) {
        this.kind = 12;
        this.first = callback;
        BoundFlags boundFlags = new BoundFlags();
        boundFlags.flags = 0;
        this.second = boundFlags;
    }

    /**
     * An empty list is rejected only when the fallback is NONE, and the list is copied into an
     * unmodifiable one, so later changes to the caller's list do not reach the selector.
     */
    public LibraryResultHolder(List list, FallbackStrategy fallbackStrategy) {
        this.kind = 7;
        Preconditions.checkArgument("No preferred quality and fallback strategy.", !list.isEmpty() || fallbackStrategy != FallbackStrategy.NONE);
        this.first = Collections.unmodifiableList(new ArrayList(list));
        this.second = fallbackStrategy;
    }

    public LibraryResultHolder(ScheduledTask task, ScheduledFuture scheduledFuture) {
        this.kind = 25;
        this.first = task;
        NullChecks.checkNotNull(scheduledFuture, "future");
        this.second = scheduledFuture;
    }

    public LibraryResultHolder(DrawOnPictureBinding drawOnPictureBinding) {
        this.kind = 5;
        this.second = drawOnPictureBinding;
        this.first = new BindingWrapper(drawOnPictureBinding);
    }

    /**
     * Stricter than the constructor: the list must be non-null, non-empty and made only of members
     * of Quality.ALL, so forQualities with an empty list fails with "qualities cannot be empty"
     * even when the fallback is not NONE, a case the constructor would accept.
     */
    public static LibraryResultHolder forQualities(List list, FallbackStrategy fallbackStrategy) {
        Preconditions.checkNotNull("qualities cannot be null", list);
        Preconditions.checkArgument("qualities cannot be empty", !list.isEmpty());
        // Each quality is checked in turn, and the first one outside Quality.ALL fails with its
        // own value in the message.
        for (Quality quality : (List<Quality>) list) {
            boolean contains = Quality.ALL.contains(quality);
            Preconditions.checkArgument("qualities contain invalid quality: " + quality, contains);
        }
        return new LibraryResultHolder(list, fallbackStrategy);
    }

    // Encodes every name as a quoted, escaped JSON string and collects them into an option set.
    public static LibraryResultHolder quoteAll(String... strArr) {
        try {
            // One ByteString per name, index for index with the input; a single Billing buffer is
            // reused, and each name's bytes are read out of it before the next name is written.
            DbStepCapture[] dseArr = new DbStepCapture[strArr.length];
            Billing billing = new Billing();
            for (int i = 0; i < strArr.length; i++) {
                String str2 = strArr[i];
                String[] strArr2 = JsonEscapes.REPLACEMENT_CHARS;
                // Opens the quoted string; the same byte closes it after the character loop.
                billing.writeByte(34);
                int length = str2.length();
                // i3 marks the start of the run of characters not yet written, so characters that
                // need no escape are copied as whole runs instead of one at a time.
                int i3 = 0;
                for (int i2 = 0; i2 < length; i2++) {
                    char charAt = str2.charAt(i2);
                    String str;
                    // Characters below 0x80 are replaced only when REPLACEMENT_CHARS has an entry
                    // for them; a null entry leaves the character inside the current plain run.
                    if (charAt < '\u0080') {
                        str = strArr2[charAt];
                        if (str == null) {
                            continue;
                        }
                    } else if (charAt == '\u2028') {
                        str = "\\u2028";
                    } else {
                        if (charAt != '\u2029') {
                            continue;
                        }
                        str = "\\u2029";
                    }
                    // Flush the pending plain run up to the replaced character, write its
                    // replacement, then start the next run just after it; for a three-character
                    // name whose index 1 has a replacement, characters 0..1 are written, then the
                    // replacement, and i3 becomes 2, so the last character goes out after the
                    // loop.
                    if (i3 < i2) {
                        billing.writeUtf8Range(str2, i3, i2);
                    }
                    billing.writeUtf8(str);
                    i3 = i2 + 1;
                }
                // Writes the tail after the last replacement, or the whole name when nothing in it
                // was replaced.
                if (i3 < length) {
                    billing.writeUtf8Range(str2, i3, length);
                }
                billing.writeByte(34);
                billing.readByte();
                dseArr[i] = billing.readByteString(billing.size);
            }
            // The option set is paired with a clone of the input array, so a caller that changes
            // its array afterwards does not change the holder's names.
            String[] strArr3 = (String[]) strArr.clone();
            return new LibraryResultHolder(strArr3, 23, ByteStringOptions.of(dseArr));
        } catch (IOException e) {
            // An IOException from the buffer is rethrown as an AssertionError, so callers of
            // quoteAll see no checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // Kind 6 treats a cancellation while targets is 2 as expected and logs it at debug level,
        // and logs any other failure as a warning with the capture mode names; every other kind
        // throws IllegalStateException wrapping the cause.
        switch (this.kind) {
            case 6:
                OutputSurface outputSurface = (OutputSurface) this.first;
                if (outputSurface.targets == 2 && (th instanceof CancellationException)) {
                    Logger.d("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                    return;
                }
                Logger.w("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + MessageFormats.captureModeNames(outputSurface.targets), th);
                return;
            default:
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
        }
    }

    /**
     * Forwards completion to the observer kept in second; onError forwards errors to the same
     * observer.
     */
    @Override
    public void onComplete() {
        ((CompletionObserver) this.second).onComplete();
    }

    @Override
    public Object adapt(FragmentContainer fragmentContainer) {
        // With an executor in second the call is wrapped in an ExecutorCall over it; with null the
        // call is returned unchanged.
        Executor executor = (Executor) this.second;
        return executor != null ? new ExecutorCall(executor, fragmentContainer) : fragmentContainer;
    }

    @Override
    public void attach(Disposable disposable) {
        DisposableRefs.setOnce((AtomicReference) this.first, disposable);
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 6 passes the result to the output receiver of the ControlViews in second, with
        // getClass serving as a null check on the result; every other kind handles a surface
        // request result.
        switch (this.kind) {
            case 6:
                Dso2 dso2 = (Dso2) obj;
                dso2.getClass();
                ((OutputReceiver) ((ControlViews) this.second).output).accept(dso2);
                return;
            default:
                // A result code of 3 fails this state check; otherwise the SurfaceTexture in first
                // is released and the owning fragment's detachedTexture is cleared if it was set.
                Preconditions.checkState("Unexpected result from SurfaceRequest. Surface was provided twice.", ((BeforeAfterInfo) obj).code != 3);
                Logger.d("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                ((SurfaceTexture) this.first).release();
                AttachmentDetailFragment attachmentDetailFragment = (AttachmentDetailFragment) ((TextureCallback) this.second).owner;
                if (attachmentDetailFragment.detachedTexture != null) {
                    attachmentDetailFragment.detachedTexture = null;
                    return;
                }
                return;
        }
    }

    @Override
    public void subscribe(Emitter emitter) {
        // Watches the table names in first on the RoomDatabase in second, and places the
        // observer's removal in the emitter's disposable, so disposing the stream unregisters the
        // observer.
        TableObserver tableObserver = new TableObserver((String[]) this.first, emitter, 1);
        SequentialDisposable disposable = emitter.disposable;
        // Checked before registering, so a stream that is already disposed never adds an observer
        // that no disposal would remove.
        if (!disposable.isDisposed()) {
            ((RoomDatabase) this.second).invalidationTracker.addObserver(tableObserver);
            ObserverRemoval observerRemoval = new ObserverRemoval(this, tableObserver);
            disposable.replace(new ActionDisposable(0, observerRemoval));
        }
        // Checked again after registering; if the stream was disposed meanwhile, the initial
        // NOTHING value is not emitted.
        if (!disposable.isDisposed()) {
            emitter.emit(RoomFactory.NOTHING);
        }
    }

    @Override
    public SearchResult findSeekPosition(ExtractorInput input, long targetTimestamp) {
        // Searches from the input's current position for the pack whose adjusted timestamp sits
        // closest below targetTimestamp, working only on bytes peeked into the kind 8
        // PacketBuffer.
        long startPosition = input.position;
        // Capped at 20000 bytes and at what is left of the input; with 5000 bytes left, only 5000
        // are peeked.
        int bytesToSearch = (int) Math.min(20000L, input.length - startPosition);
        PacketBuffer packetBuffer = (PacketBuffer) this.second;
        packetBuffer.reset(bytesToSearch);
        input.peekFully(packetBuffer.data, 0, bytesToSearch, false);
        int endOfLastPacket = -1;
        int startOfLastPacket = -1;
        // This sentinel means no timestamp has been seen yet, and it is also what a pack without a
        // usable timestamp yields below.
        long lastTimestamp = -9223372036854775807L;
        while (packetBuffer.bytesLeft() >= 4) {
            // 442 is the pack start code.
            if (ByteReader.readIntAt(packetBuffer.position, packetBuffer.data) != 442) {
                // Not at a pack start: slide forward one byte and test again.
                packetBuffer.skipBytes(1);
                continue;
            }
            packetBuffer.skipBytes(4);
            long scr = DbDoctor.readScrTimestamp(packetBuffer);
            if (scr != -9223372036854775807L) {
                long timestamp = ((TimestampAdjuster) this.first).adjustTimestamp(scr);
                // Past the target: with an earlier pack seen, seek to where that pack's timestamp
                // was read; with none seen, report this first timestamp together with the start
                // position.
                if (timestamp > targetTimestamp) {
                    return lastTimestamp == -9223372036854775807L ? new SearchResult(timestamp, startPosition, -1) : new SearchResult(-9223372036854775807L, startPosition + ((long) startOfLastPacket), 0);
                }
                // Close enough to stop: with a target of 500000 and a timestamp of 450000, 550000
                // is above the target, so the current position, just after this timestamp, is
                // returned.
                if (100000L + timestamp > targetTimestamp) {
                    return new SearchResult(-9223372036854775807L, startPosition + ((long) packetBuffer.position), 0);
                }
                // This pack becomes the latest one found before the target.
                startOfLastPacket = packetBuffer.position;
                lastTimestamp = timestamp;
            }
            int limit = packetBuffer.limit;
            // Skip the rest of the pack: header stuffing, an optional system header (443) and the following packets.
            skipPack:
            {
                // Every bound check below jumps to the buffer's limit instead of reading past it,
                // which leaves fewer than 4 bytes and ends the outer loop.
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit);
                } else {
                    packetBuffer.skipBytes(9);
                    // The low three bits give the stuffing length, from 0 to 7 bytes.
                    int stuffingLength = packetBuffer.readUnsignedByte() & 7;
                    if (packetBuffer.bytesLeft() < stuffingLength) {
                        packetBuffer.setPosition(limit);
                    } else {
                        packetBuffer.skipBytes(stuffingLength);
                        if (packetBuffer.bytesLeft() < 4) {
                            packetBuffer.setPosition(limit);
                        } else {
                            if (ByteReader.readIntAt(packetBuffer.position, packetBuffer.data) == 443) {
                                packetBuffer.skipBytes(4);
                                // The two bytes after the system header start code give its
                                // length, and the header is skipped whole when it fits.
                                int headerLength = packetBuffer.readUnsignedShort();
                                if (packetBuffer.bytesLeft() < headerLength) {
                                    packetBuffer.setPosition(limit);
                                    break skipPack;
                                }
                                packetBuffer.skipBytes(headerLength);
                            }
                            // Skips the packets that follow, each one a 4-byte start code and a
                            // 2-byte length, and stops at 442, at 441, or at any word whose top
                            // three bytes are not 00 00 01.
                            while (packetBuffer.bytesLeft() >= 4) {
                                int startCode = ByteReader.readIntAt(packetBuffer.position, packetBuffer.data);
                                if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                                    break;
                                }
                                packetBuffer.skipBytes(4);
                                if (packetBuffer.bytesLeft() < 2) {
                                    packetBuffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = packetBuffer.readUnsignedShort();
                                // Clamped to the buffer's limit, so a length running past the
                                // peeked bytes ends the scan there.
                                packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + packetLength));
                            }
                        }
                    }
                }
            }
            // End of the last pack walked in full, used when no timestamp passed the target.
            endOfLastPacket = packetBuffer.position;
        }
        // The data ran out first: report the last timestamp found and the byte after its pack, or
        // NO_TIMESTAMP when none was found.
        return lastTimestamp != -9223372036854775807L ? new SearchResult(lastTimestamp, startPosition + ((long) endOfLastPacket), -2) : SearchResult.NO_TIMESTAMP;
    }

    @Override
    public void writeTrailer() {
        // Resets the kind 8 buffer to the shared empty array, dropping the data held from the last
        // search.
        byte[] bArr = CommonUtil.EMPTY_BYTE_ARRAY;
        PacketBuffer packetBuffer = (PacketBuffer) this.second;
        packetBuffer.getClass();
        packetBuffer.resetData(bArr.length, bArr);
    }

    /**
     * The task's cancelled flag is set first; cancel(false) does not interrupt a task that is
     * already running.
     */
    public void cancelTask() {
        ((ScheduledTask) this.first).cancelled = true;
        ((ScheduledFuture) this.second).cancel(false);
    }

    /**
     * Walks children from index i toward i2 (i2 itself is not visited), stepping up or down; with
     * i = 5 and i2 = 0 it visits 5, 4, 3, 2, 1. A child matching the preferred flags i3 is
     * returned at once; otherwise the last child matching the acceptable flags i4 is returned, or
     * null if none matches. A flag set of 0 is never tested.
     */
    public View findMatchingChild(int i, int i2, int i3, int i4) {
        V_2 callback = (V_2) this.first;
        int parentStart = callback.e();
        int parentEnd = callback.d();
        int i5 = i2 > i ? 1 : -1;
        View view = null;
        while (i != i2) {
            View child = callback.a(i);
            int childStart = callback.c(child);
            int childEnd = callback.b(child);
            // The shared BoundFlags is overwritten for every child, so after a call it describes
            // the last child checked.
            BoundFlags boundFlags = (BoundFlags) this.second;
            boundFlags.parentStart = parentStart;
            boundFlags.parentEnd = parentEnd;
            boundFlags.childStart = childStart;
            boundFlags.childEnd = childEnd;
            if (i3 != 0) {
                boundFlags.flags = i3;
                if (boundFlags.boundsMatch()) {
                    return child;
                }
            }
            if (i4 != 0) {
                boundFlags.flags = i4;
                if (boundFlags.boundsMatch()) {
                    view = child;
                }
            }
            i += i5;
        }
        return view;
    }

    /**
     * Picks the format from the content type or from the URL's ending with any query removed: zip
     * types or .lottie mean ZIP, gzip types or .tgs mean GZIP, and everything else, including a
     * null content type, means JSON. When str3 and the holder's TaskHandler are both set, the
     * stream is first written to a cache file and parsed from that file; otherwise it is parsed
     * straight from the stream and nothing is cached.
     */
    public LoadResult loadFromStream(Context context, String str, InputStream inputStream, String str2, String str3) throws IOException {
        String str4 = str2 == null ? "application/json" : str2;
        TaskHandler taskHandler = (TaskHandler) this.first;
        FileFormat fileFormat;
        LoadResult result;
        // For example, a.lottie?v=2 splits at '?' into a.lottie and is read as ZIP even when the
        // content type says JSON.
        if (str4.contains("application/zip") || str4.contains("application/x-zip") || str4.contains("application/x-zip-compressed") || str.split("\\?")[0].endsWith(".lottie")) {
            DebugLog.debug();
            fileFormat = FileFormat.ZIP;
            if (str3 != null && taskHandler != null) {
                File file = taskHandler.writeCacheFile(str, inputStream, fileFormat);
                result = CompositionFactory.fromZipStream(context, new ZipInputStream(FileStreams.trackedFileStream(file, new FileInputStream(file))), str);
            } else {
                result = CompositionFactory.fromZipStream(context, new ZipInputStream(inputStream), null);
            }
        } else if (str4.contains("application/gzip") || str4.contains("application/x-gzip") || str.split("\\?")[0].endsWith(".tgs")) {
            DebugLog.debug();
            fileFormat = FileFormat.GZIP;
            if (str3 != null && taskHandler != null) {
                File file = taskHandler.writeCacheFile(str, inputStream, fileFormat);
                result = CompositionFactory.fromJsonStream(new GZIPInputStream(FileStreams.trackedFileStream(file, new FileInputStream(file))), str);
            } else {
                result = CompositionFactory.fromJsonStream(new GZIPInputStream(inputStream), null);
            }
        } else {
            DebugLog.debug();
            fileFormat = FileFormat.JSON;
            if (str3 != null && taskHandler != null) {
                File file = taskHandler.writeCacheFile(str, inputStream, fileFormat);
                String absolutePath = file.getAbsolutePath();
                result = CompositionFactory.fromJsonStream(FileStreams.trackedStream(new FileInputStream(absolutePath), absolutePath), str);
            } else {
                result = CompositionFactory.fromJsonStream(inputStream, null);
            }
        }
        // A successfully parsed download is moved from its temporary cache file to the final one.
        if (str3 != null && result.value != null && taskHandler != null) {
            // The temporary name is rebuilt with its flag set and ".temp" is removed from the path
            // to get the final name; a failed rename is only logged, and the parsed result is
            // returned either way.
            String fileName = TaskHandler.cacheFileName(str, fileFormat, true);
            File tempFile = new File(taskHandler.cacheDir(), fileName);
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = tempFile.renameTo(finalFile);
            finalFile.toString();
            DebugLog.debug();
            if (!renamed) {
                DebugLog.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    /**
     * The same bounds test as findMatchingChild applied to a single view with the fixed flag set
     * 24579; it overwrites the shared BoundFlags as well.
     */
    public boolean isViewVisible(View view) {
        V_2 callback = (V_2) this.first;
        int parentStart = callback.e();
        int parentEnd = callback.d();
        int childStart = callback.c(view);
        int childEnd = callback.b(view);
        BoundFlags boundFlags = (BoundFlags) this.second;
        boundFlags.parentStart = parentStart;
        boundFlags.parentEnd = parentEnd;
        boundFlags.childStart = childStart;
        boundFlags.childEnd = childEnd;
        boundFlags.flags = 24579;
        return boundFlags.boundsMatch();
    }

    /**
     * Reads the string flag keyed by second through the content resolver of the context held by
     * the supplier in first, and keeps the answers in a process-wide cache guarded by its own
     * lock. A key already in the cache is answered at once, as null when its cached answer is
     * null. Keys starting with one of the cache's prefixes are answered only from a bulk load,
     * while all other keys are queried one at a time outside the lock.
     */
    public Object lookupFlag() {
        I1_2 supplier = (I1_2) this.first;
        String key = (String) this.second;
        ContentResolver contentResolver = ((Context) supplier.Y).getContentResolver();
        B1_2 cache = y1_2.a;
        if (contentResolver == null) {
            cache.getClass();
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }
        Object version;
        String value;
        synchronized (cache) {
            // The first use creates the map and registers a content observer; later, once the
            // changed flag has been set, every map is cleared, the version object is replaced and
            // the bulk load is allowed again.
            if ((HashMap) cache.c == null) {
                ((AtomicBoolean) cache.b).set(false);
                cache.c = new HashMap(16, 1.0f);
                cache.h = new Object();
                contentResolver.registerContentObserver(A1_2.a, true, new CacheInvalidator(1, cache));
            } else if (((AtomicBoolean) cache.b).getAndSet(false)) {
                ((HashMap) cache.c).clear();
                ((HashMap) cache.d).clear();
                ((HashMap) cache.e).clear();
                ((HashMap) cache.f).clear();
                ((HashMap) cache.g).clear();
                cache.h = new Object();
                cache.a = false;
            }
            // The version at this point; the answer read below is stored only if no reset has
            // replaced this object in the meantime.
            version = cache.h;
            value = null;
            if (((HashMap) cache.c).containsKey(key)) {
                String cached = (String) ((HashMap) cache.c).get(key);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            for (String prefix : (String[]) cache.i) {
                if (key.startsWith(prefix)) {
                    if (!cache.a) {
                        // Load all flags sharing the known prefixes in one query.
                        try {
                            j2_2 loader = (j2_2) cache.j;
                            j2_2 filter = new j2_2(2);
                            loader.getClass();
                            HashMap map = j2_2.e(contentResolver, (String[]) cache.i, filter);
                            // Keys already present in any of the other four maps are removed from
                            // the loaded result before it is merged, since removing from the key
                            // set removes those entries from the map.
                            if (!map.isEmpty()) {
                                Set keySet = map.keySet();
                                keySet.removeAll(((HashMap) cache.d).keySet());
                                keySet.removeAll(((HashMap) cache.e).keySet());
                                keySet.removeAll(((HashMap) cache.f).keySet());
                                keySet.removeAll(((HashMap) cache.g).keySet());
                            }
                            if (!map.isEmpty()) {
                                if (((HashMap) cache.c).isEmpty()) {
                                    cache.c = map;
                                } else {
                                    ((HashMap) cache.c).putAll(map);
                                }
                            }
                            // Set only after a load that did not throw, so after a failed load the
                            // next prefixed lookup tries again.
                            cache.a = true;
                        } catch (C1_2 unused) {
                        }
                        if (((HashMap) cache.c).containsKey(key)) {
                            String cached = (String) ((HashMap) cache.c).get(key);
                            if (cached != null) {
                                value = cached;
                            }
                            return value;
                        }
                    }
                    // Prefixed keys never reach the single-key query, so a miss returns null.
                    return value;
                }
            }
        }
        String string;
        try {
            ((j2_2) cache.j).getClass();
            // A null cursor counts as a failed connection, and that failure returns null without
            // caching anything.
            Cursor query = contentResolver.query(A1_2.a, null, null, new String[]{key}, null);
            try {
                if (query == null) {
                    throw new C1_2("Failed to connect to GservicesProvider");
                }
                // Only the second column of the first row is read, and an empty result gives null.
                string = query.moveToFirst() ? query.getString(1) : null;
            } catch (Throwable th) {
                // The cursor is closed on the error path as well, and a failure to close it is
                // attached to the original error as suppressed.
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            query.close();
        } catch (C1_2 unused2) {
            return value;
        }
        if (string != null && string.equals(null)) {
            string = null;
        }
        synchronized (cache) {
            // Stored, even when the answer is null, only if the cache was not reset since the
            // version was read.
            if (version == cache.h) {
                ((HashMap) cache.c).put(key, string);
            }
        }
        if (string != null) {
            value = string;
        }
        return value;
    }

    @Override
    public void onError(Throwable th) {
        ((CompletionObserver) this.second).onError(th);
    }

    @Override
    public ResultTask loadTfLiteModule(Object obj) {
        LoggerCreator loggerCreator = null;
        Void voidR = (Void) obj;
        LoaderOptions loaderOptions = (LoaderOptions) this.first;
        Context context = loaderOptions.context;
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            // A missing package leaves the version name null instead of failing.
            packageInfo = PackageManagers.forContext(context).getPackageInfo(128, packageName);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        String str = packageInfo == null ? null : packageInfo.versionName;
        int i = loaderOptions.flavor;
        Integer num = null;
        int i2 = 18;
        // Flavor 0 sends no code; every other flavor maps to its own number, for example 1 gives
        // 0, 10 gives 15, and 13 keeps the starting 18.
        if (i != 0) {
            switch (i) {
                case 1:
                    i2 = 0;
                    break;
                case 2:
                    i2 = 1;
                    break;
                case 3:
                    i2 = 2;
                    break;
                case 4:
                    i2 = 3;
                    break;
                case 5:
                    i2 = 4;
                    break;
                case 6:
                    i2 = 5;
                    break;
                case 7:
                    i2 = 6;
                    break;
                case 8:
                    i2 = 7;
                    break;
                case 9:
                    i2 = 8;
                    break;
                case 10:
                    i2 = 15;
                    break;
                case 11:
                    i2 = 14;
                    break;
                case 12:
                    i2 = 16;
                    break;
                case 13:
                    break;
                case 14:
                    i2 = 9;
                    break;
                case 15:
                    i2 = 10;
                    break;
                case 16:
                    i2 = 11;
                    break;
                case 17:
                    i2 = 12;
                    break;
                case 18:
                    i2 = 13;
                    break;
                case 19:
                    i2 = 17;
                    break;
                case 20:
                    i2 = 19;
                    break;
                case 21:
                    i2 = 20;
                    break;
                case 22:
                    i2 = 21;
                    break;
                default:
                    throw null;
            }
            num = Integer.valueOf(i2);
        }
        Parcelable clientInfo = new ClientInfo(packageName, str, num);
        boolean z = ((InitOptions) this.second).enabled;
        // With enabled set, 221902000 is the version passed to loadModule; otherwise
        // ModuleLoader.minimumVersion is passed.
        KodeinConfig moduleConfig = ModuleLoader.loadModule(z ? 221902000L : ModuleLoader.minimumVersion, context);
        IBinder b = ((DynamicModule) moduleConfig.module).instantiate("com.google.android.gms.tflite.dynamite.TfLiteDynamiteLoaderImpl");
        int i3 = LoaderStub.stubId;
        DynamiteLoader loader;
        // A null binder leaves the loader null; a local implementation is used as it is, and any
        // other binder is reached through a proxy.
        if (b == null) {
            loader = null;
        } else {
            IInterface queryLocalInterface = b.queryLocalInterface("com.google.android.gms.tflite.dynamite.ITfLiteDynamiteLoader");
            loader = queryLocalInterface instanceof DynamiteLoader ? (DynamiteLoader) queryLocalInterface : new DynamiteLoaderProxy(b, "com.google.android.gms.tflite.dynamite.ITfLiteDynamiteLoader", 4);
        }
        Object obj2 = ModuleLoader.lock;
        int i4 = moduleConfig.version;
        Object obj3;
        // The loader call used depends on the version of the installed module.
        if (i4 < 221902000) {
            // Below version 221902000 the enabled option must be off.
            Asserts.checkState(!z);
            // From 214812000 up, transaction 3 returns the loader object directly.
            if (i4 >= 214812000L) {
                BinderWrapper wrapper = new BinderWrapper(context);
                BaseProxy proxy = (DynamiteLoaderProxy) loader;
                proxy.getClass();
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(proxy.descriptor);
                int i5 = ParcelCodec.marker;
                obtain.writeStrongBinder(wrapper);
                obtain.writeInt(1);
                clientInfo.writeToParcel(obtain, 0);
                Parcel reply = proxy.transact(obtain, 3);
                WrappedObject wrapped = BinderWrapper.asInterface(reply.readStrongBinder());
                reply.recycle();
                obj3 = BinderWrapper.unwrap(wrapped);
            } else {
                // Older modules: transaction 2 returns a long, and a logger object created
                // separately is paired with that long in a NativeHandle.
                BinderWrapper wrapper = new BinderWrapper(context);
                BaseProxy proxy = (DynamiteLoaderProxy) loader;
                proxy.getClass();
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(proxy.descriptor);
                int i6 = ParcelCodec.marker;
                obtain.writeStrongBinder(wrapper);
                obtain.writeInt(1);
                clientInfo.writeToParcel(obtain, 0);
                Parcel reply = proxy.transact(obtain, 2);
                long readLong = reply.readLong();
                reply.recycle();
                IBinder loggerBinder = ((DynamicModule) ModuleLoader.loadModule(ModuleLoader.minimumVersion, context).module)
                        .instantiate("com.google.android.gms.tflite.dynamite.TfLiteLoggerCreator");
                int i7 = LoggerCreatorStub.stubId;
                if (loggerBinder != null) {
                    IInterface queryLocalInterface2 = loggerBinder.queryLocalInterface("com.google.android.gms.tflite.dynamite.ITfLiteLoggerCreator");
                    loggerCreator = queryLocalInterface2 instanceof LoggerCreator ? (LoggerCreator) queryLocalInterface2
                            : new LoggerCreatorProxy(loggerBinder, "com.google.android.gms.tflite.dynamite.ITfLiteLoggerCreator", 4);
                }
                BinderWrapper loggerWrapper = new BinderWrapper(context);
                BaseProxy loggerProxy = (LoggerCreatorProxy) loggerCreator;
                loggerProxy.getClass();
                Parcel loggerRequest = Parcel.obtain();
                loggerRequest.writeInterfaceToken(loggerProxy.descriptor);
                loggerRequest.writeStrongBinder(loggerWrapper);
                loggerRequest.writeInt(1);
                clientInfo.writeToParcel(loggerRequest, 0);
                Parcel loggerReply = loggerProxy.transact(loggerRequest, 3);
                WrappedObject wrappedLogger = BinderWrapper.asInterface(loggerReply.readStrongBinder());
                loggerReply.recycle();
                Object logger = BinderWrapper.unwrap(wrappedLogger);
                obj3 = new NativeHandle(readLong, logger);
            }
        } else {
            // Newest modules: the client info, the enabled flag and a zero int are written as one
            // structured object before transaction 4.
            BinderWrapper wrapper = new BinderWrapper(context);
            BaseProxy proxy = (DynamiteLoaderProxy) loader;
            proxy.getClass();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(proxy.descriptor);
            int i8 = ParcelCodec.marker;
            obtain.writeStrongBinder(wrapper);
            obtain.writeInt(1);
            int header = ParcelWriter.beginObjectHeader(obtain, 20293);
            ParcelWriter.writeParcelable(obtain, 1, clientInfo, 0);
            ParcelWriter.writeHeader(obtain, 2, 4);
            obtain.writeInt(z ? 1 : 0);
            ParcelWriter.writeHeader(obtain, 3, 4);
            obtain.writeInt(0);
            ParcelWriter.finishObjectHeader(obtain, header);
            Parcel reply = proxy.transact(obtain, 4);
            WrappedObject wrapped = BinderWrapper.asInterface(reply.readStrongBinder());
            reply.recycle();
            obj3 = BinderWrapper.unwrap(wrapped);
        }
        // The task returned is already complete and holds the loaded module.
        return Tasks.forResult(new LoadedModule(obj3));
    }

    @Override
    public Type responseType() {
        return (Type) this.first;
    }

    @Override
    public String toString() {
        // Kind 7 prints its quality list and fallback strategy; every other kind uses the default
        // Object text.
        switch (this.kind) {
            case 7:
                return "QualitySelector{preferredQualities=" + ((List) this.first) + ", fallbackStrategy=" + ((FallbackStrategy) this.second) + "}";
            default:
                return super.toString();
        }
    }
}
