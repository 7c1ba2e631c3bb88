/*
 * One class plays several unrelated roles, picked by the constructor and recorded in kind, and the
 * untyped fields owner, extra and delegate hold different objects for each role. Methods cast
 * those fields to what their role needs, so calling one on an instance built for another role
 * fails with ClassCastException. The call-listener role (kind 10) moves header, ready and close
 * events onto the call's executor, and the stream role (kind 8) builds and links a kind-9 instance
 * that shares its FlagHolder, then posts cancel and listener tasks through it. Other instances
 * compute an AES CMAC tag (kind 7), encode a batch item as JSON into an Envelope, or hold
 * addresses, attributes and options that toString prints (kind 6).
 */
package app.stream;

import app.dispatch4.FlagHolder;

import app.util.ScanImageBinding;

import android.graphics.Bitmap;
import android.util.Size;

import app.util3.TextUtils2;
import app.util3.BytesUtil;

import checks.ArgChecks;

import app.scan5.ScanAssistHolder;
import app.lambda.SwitchLambda;

import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import json.CharPools;
import json.IndentingWriter;
import json.JsonWriter;
import json.WriteMode;

import http.Envelope;
import http.Descriptor;

import ui.ShutdownTask;
import ui.AttachmentDetailFragment;

import rpc.Attributes;
import rpc.CallOptions;
import rpc.Deadline;
import rpc.HttpRequest;
import rpc.MethodType;
import rpc.Outcome;
import rpc.ScrollState;
import rpc.Status;

import cipher.BaseSetting;
import cipher.CipherRegistry;

import transport.CallImpl;
import transport.CancelTask;
import transport.ClientStreamListener;
import transport.Deframer;
import transport.FailTask;
import transport.FlushTask;
import transport.HandleMessageContinuation;
import transport.ListenerTask;
import transport.MessageProducer;
import transport.MessageSink;
import transport.Metadata;
import transport.ScanGalleryArgs;
import transport.Source;
import transport.StartTask;

import conversion.Converter;
import keyed.KeyedFunction;

import imaging.DefaultConfig;

import tasks.PostTask;
import tasks.ToggleTask;

import queue.Callback;
import queue.SerialExecutor;

import tracing.Tracer;
import tracing.Tracing;

import timing.DeadlineInfo;

import jobs.SetPrefetchTask;

import kotlin.jvm.functions.Function1;

import codec.ConfiguredJson;
import codec.JsonFormat;

import format.ScanContext;

import text.TextBuffer;

import pool.CharArrayPool;

import collections.GrowableDeque;

import wrappers.Wrapper;

import helpers.PeriodicJobBuilder;

/**
 * The roles of ClientStreamImpl that are library internals merged in by R8 (gRPC client call and
 * stream listener, Tink AES-CMAC, kotlinx.serialization JSON batch encoding, a view binding shape),
 * moved out of ClientStreamImpl unchanged.
 */
public final class LibraryClientStreamImpl implements Converter, KeyedFunction, Deframer, ClientStreamListener, MessageSink {

    /**
     * Role-dependent: the CallOptions for kind 10, the FlagHolder for kind 8, the AES key for kind
     * 7, the status for kind 5, the address list for kind 6, and for kind 2 what the scheduler's
     * schedule call returned; the executor-based methods also post or enqueue their tasks on it.
     */
    public Object owner;

    /**
     * Role-dependent: the first CMAC subkey for kind 7, the attributes for kind 6, the nested
     * kind-9 stream for kind 8, the copied state for kind 5 and an AtomicBoolean starting false
     * for kind 2.
     */
    public Object extra;

    /**
     * Role-dependent: the CallImpl for kind 10 (read by start, onHeaders, onReady and
     * deliverClose), the HandleMessageContinuation for kind 8, the second CMAC subkey for kind 7,
     * the message queue for kind 9, the custom options for kind 6 and the wrapped binding for kind
     * 2; null for kind 5.
     */
    public Object delegate;

    /**
     * Fixed at construction. start and toString switch on it, while the other methods depend on
     * the fields having the shapes their casts expect.
     */
    public final int kind;


    /**
     * Leaves owner, extra and delegate null; because they are public and not final, they can be
     * assigned afterwards.
     */
    public LibraryClientStreamImpl() {
        this.kind = 11;
    }

    /**
     * Generic form where the caller supplies each field and the kind directly, as convert needs: a
     * Descriptor owner, a ScanContext extra and a ScanAssistHolder delegate.
     */
    public LibraryClientStreamImpl(Object owner, Object extra, Object delegate, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.delegate = delegate;
    }

    /**
     * Kind 9 starts with an empty ArrayDeque that start fills from a MessageProducer; extra keeps
     * the FlagHolder and owner keeps the notification Source.
     */
    public LibraryClientStreamImpl(FlagHolder flagHolder, Source notificationSettings) {
        this.kind = 9;
        this.delegate = new ArrayDeque<>();
        this.extra = flagHolder;
        this.owner = notificationSettings;
    }

    /**
     * Kind 8 wiring: a new FlagHolder over settings (16, false) becomes this owner and also the
     * extra of a nested kind-9 stream. That nested stream is stored in extra and assigned to
     * baseSettings.stream before baseSettings becomes delegate, so the continuation and this
     * object share one holder.
     */
    public LibraryClientStreamImpl(Source settings, Source mailboxSettings, HandleMessageContinuation baseSettings) {
        this.kind = 8;
        FlagHolder flagHolder = new FlagHolder(settings, 16, false);
        this.owner = flagHolder;
        LibraryClientStreamImpl clientStream = new LibraryClientStreamImpl(flagHolder, mailboxSettings);
        this.extra = clientStream;
        baseSettings.stream = clientStream;
        this.delegate = baseSettings;
    }

    /**
     * Kind 7 computes the CMAC subkeys once, after validateKeySize accepts the key length. The
     * all-zero block encrypted under the key goes through TextUtils2.doubleBlock into extra, and
     * that result goes through doubleBlock again into delegate. transform reuses both subkeys and
     * creates only a new cipher on each call.
     */
    public LibraryClientStreamImpl(byte[] key) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        this.kind = 7;
        BaseSetting.validateKeySize(key.length);
        SecretKeySpec teKey = new SecretKeySpec(key, "AES");
        this.owner = teKey;
        Cipher aes = (Cipher) CipherRegistry.CIPHER.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, teKey);
        byte[] fullL = aes.doFinal(new byte[16]);
        byte[] L = TextUtils2.doubleBlock(fullL);
        this.extra = L;
        this.delegate = TextUtils2.doubleBlock(L);
    }

    /**
     * Kind 5: owner is Status.UNKNOWN after the null check, extra is the passed state and delegate
     * is null.
     */
    public LibraryClientStreamImpl(Object copiedState) {
        this.kind = 5;
        Status status = Status.UNKNOWN;
        ArgChecks.checkNotNull(status, "status");
        this.owner = status;
        this.extra = copiedState;
        this.delegate = null;
    }

    /**
     * Kind 10: delegate is the call whose executor receives every listener event, and owner holds
     * the call options.
     */
    public LibraryClientStreamImpl(CallImpl owner, CallOptions childState) {
        this.kind = 10;
        this.delegate = owner;
        this.owner = childState;
    }

    /**
     * Kind 6: each argument is checked for null with its own message before it is stored, and
     * toString later prints all three.
     */
    public LibraryClientStreamImpl(List addresses, Attributes attrs, Object[][] customOptions) {
        this.kind = 6;
        ArgChecks.checkNotNull(addresses, "addresses are not set");
        this.owner = addresses;
        ArgChecks.checkNotNull(attrs, "attrs");
        this.extra = attrs;
        ArgChecks.checkNotNull(customOptions, "customOptions");
        this.delegate = customOptions;
    }

    /**
     * Kind 2: owner keeps what the holder's scheduler returns for a ShutdownTask due 2000 ms
     * later. The cast requires wrapped.holder to be an AttachmentDetailFragment.
     */
    public LibraryClientStreamImpl(ScanImageBinding wrapped) {
        this.kind = 2;
        this.delegate = wrapped;
        this.extra = new AtomicBoolean(false);
        ShutdownTask shutdownTask = new ShutdownTask(this, 0);
        this.owner = ((AttachmentDetailFragment) wrapped.holder).scheduler.schedule(shutdownTask, 2000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Kind 8: forwarded straight to the continuation on the calling thread, with nothing queued.
     */
    @Override
    public void writeHeaders(Outcome outcome) {
        ((HandleMessageContinuation) this.delegate).writeHeaders(outcome);
    }

    /**
     * Handed as a ToggleTask to owner, which must be a SerialExecutor; requestMessages and onError
     * use the same executor.
     */
    @Override
    public void setEventsLogging(boolean eventsLogging) {
        ToggleTask toggleTask = new ToggleTask(this, eventsLogging, 3);
        ((SerialExecutor) this.owner).enqueue(toggleTask);
    }

    // CMAC-style tag over x, truncated to outputLength bytes.
    @Override
    public byte[] transform(int outputLength, byte[] x) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Worked case: a 20-byte x gives n = 2. Since 32 != 20, the last 4 bytes are copied into a
        // 16-byte block, byte 4 is set to 0x80 and the block is XORed with delegate. The loop
        // encrypts the first 16 bytes once, and the final encryption takes m_last XOR that result.
        byte[] m_last;
        // One AES block yields 16 bytes, which is the longest tag this method can return.
        if (outputLength > 16)
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        Cipher aes = (Cipher) CipherRegistry.CIPHER.getInstance("AES/ECB/NoPadding");

        SecretKeySpec teKey = (SecretKeySpec) this.owner;
        aes.init(Cipher.ENCRYPT_MODE, teKey);
        int n = Math.max(1, (int) Math.ceil((double) x.length / 16));
        // A full final block (x.length a nonzero multiple of 16, e.g. 32 gives n = 2) is XORed
        // with the subkey in extra without padding. A partial or empty final block gets the 0x80
        // marker and the subkey in delegate; an empty x still counts as one block, giving 0x80
        // followed by zeros.
        if (n * 16 == x.length) {
            m_last = BytesUtil.xor(x, (n - 1) * 16, (byte[]) this.extra, 0, 16);
        } else {
            byte[] paddedX = Arrays.copyOfRange(x, (n - 1) * 16, x.length);
            if (paddedX.length >= 16)
                throw new IllegalArgumentException("x must be smaller than a block.");
            paddedX = Arrays.copyOf(paddedX, 16);
            paddedX[paddedX.length - (n * 16 - x.length)] = (byte) 0x80;
            m_last = BytesUtil.xor(paddedX, (byte[]) this.delegate);
        }
        byte[] c = new byte[16];
        // Chaining starts from the zero block: each full block before the last is XORed into c and
        // encrypted.
        for (int i = 0; i < n - 1; i++) {
            c = aes.doFinal(BytesUtil.xor(c, 0, x, i * 16, 16));
        }

        c = aes.doFinal(BytesUtil.xor(m_last, c));
        // Keeps only the first outputLength bytes; for example, 8 yields the first half of the
        // final block.
        return Arrays.copyOf(c, outputLength);
    }

    /**
     * Kind 8: the continuation is marked closed before the CancelTask (variant 2) is posted, so
     * the flag is already set when the posted task runs.
     */
    @Override
    public void close() {
        ((HandleMessageContinuation) this.delegate).closed = true;
        CancelTask cancelTask = new CancelTask(this, 2);
        ((FlagHolder) this.owner).post(new PostTask(this, 18, cancelTask));
    }

    @Override
    public void start(MessageProducer clientStreamListener) {
        // Kind 9 pulls messages from the producer into the deque until next() returns null, so an
        // empty producer adds nothing. Any other kind is treated as the call-listener role:
        // delegate must be a CallImpl, and the StartTask runs on the call's executor, not on the
        // caller's thread.
        switch (this.kind) {
            default:
                CallImpl call = (CallImpl) this.delegate;
                Tracing.begin();
                Tracer tag = call.payload;
                Tracing.attach();
                Tracing.link();
                call.executor.execute(new StartTask(this, clientStreamListener));
                break;
            case 9:
                while (true) {
                    InputStream message = clientStreamListener.next();
                    if (message == null) {
                        break;
                    }
                    ((ArrayDeque<InputStream>) this.delegate).add(message);
                }
        }
    }

    /**
     * Uses the same executor hand-off as start, with the headers wrapped in a StartTask.
     */
    @Override
    public void onHeaders(HttpRequest headers) {
        CallImpl call = (CallImpl) this.delegate;
        Tracing.begin();
        Tracer tag = call.payload;
        Tracing.attach();
        Tracing.link();
        call.executor.execute(new StartTask(this, headers));
    }

    /**
     * Hands off to deliverClose with the status and rpcProgress.
     */
    @Override
    public void onClose(Status status, Metadata trailers, HttpRequest rpcProgress) {
        Tracing.begin();
        Tracer tag = ((CallImpl) this.delegate).payload;
        Tracing.attach();
        deliverClose(status, rpcProgress);
    }

    @Override
    public void onReady() {
        CallImpl call = (CallImpl) this.delegate;
        MethodType thisType = call.descriptor.type;
        // Only call types other than UNARY and SERVER_STREAMING get a FlushTask; for those two
        // types the ready signal is ignored.
        switch (thisType) {
            case UNARY:
            case SERVER_STREAMING:
                return;
        }
        Tracing.begin();
        Tracing.attach();
        Tracing.link();
        call.executor.execute(new FlushTask(this));
    }

    /**
     * A CANCELLED status with a non-null, expired deadline is replaced by one described as
     * cancelled at or after the deadline, with the recorded DeadlineInfo appended, and it gets
     * fresh trailers. Any other status, or a missing or unexpired deadline, passes through
     * unchanged. Delivery always goes through ScanGalleryArgs on the call's executor.
     */
    public void deliverClose(Status status, HttpRequest trailers) {
        CallImpl call = (CallImpl) this.delegate;
        Deadline deadline = call.deadlineHolder.deadline;
        if (status.code == ScrollState.CANCELLED && deadline != null && deadline.isExpired()) {
            DeadlineInfo info = new DeadlineInfo(2);
            call.trace.record(info);
            status = Status.descriptions.withDescription("ClientCall was cancelled at or after deadline. " + info);
            trailers = new HttpRequest();
        }

        Tracing.link();
        ScanGalleryArgs ret = new ScanGalleryArgs(this, status, trailers);
        call.executor.execute(ret);
    }

    /**
     * Kind 8: writes the value directly into the continuation's prefetch, without going through an
     * executor.
     */
    @Override
    public void setPrefetch(int refresh) {
        ((HandleMessageContinuation) delegate).prefetch = refresh;
    }

    /**
     * Enqueues a SetPrefetchTask carrying n on the SerialExecutor in owner, so the request is
     * applied there and not on the calling thread.
     */
    @Override
    public void requestMessages(int n) {
        SetPrefetchTask pauseTask = new SetPrefetchTask(this, n, 9);
        ((SerialExecutor) this.owner).enqueue(pauseTask);
    }

    /**
     * Wraps the error in a FailTask (variant 1) on the same executor.
     */
    @Override
    public void onError(Throwable error) {
        FailTask failTask = new FailTask(this, 1, error);
        ((SerialExecutor) this.owner).enqueue(failTask);
    }

    /**
     * finish, request and close all post a CancelTask through owner's FlagHolder, wrapped in
     * PostTask 18. They differ only in the CancelTask variant: 1 here, 0 in request and 2 in
     * close.
     */
    @Override
    public void finish() {
        CancelTask cancelTask = new CancelTask(this, 1);
        ((FlagHolder) this.owner).post(new PostTask(this, 18, cancelTask));
    }

    /**
     * Encodes one batch item as JSON text with the format taken from the ScanAssistHolder in
     * delegate, then pairs the text with the Descriptor in owner through Envelope.create.
     */
    @Override
    public Object convert(Object batchItem) {
        ScanAssistHolder subcodec = (ScanAssistHolder) this.delegate;
        Descriptor id = (Descriptor) this.owner;
        ScanContext subcontext = (ScanContext) this.extra;
        JsonFormat json = (JsonFormat) subcodec.format;

        TextBuffer buffer = new TextBuffer('\0', 13);
        CharArrayPool pool = CharPools.pool;
        char[] chars;
        // Reuse a pooled char array when one is available.
        synchronized (pool) {
            // Taking an array lowers pool.size by its length; an empty pool leaves chars null.
            GrowableDeque arrays = (GrowableDeque) pool.arrays;
            boolean empty = arrays.isEmpty();
            chars = null;
            char[] pooled = (char[]) (empty ? null : arrays.removeLast());
            if (pooled != null) {
                pool.size -= pooled.length;
                chars = pooled;
            }
        }
        // When no pooled array is available, the buffer starts with a fresh 128-char array.
        buffer.chars = chars == null ? new char[128] : chars;
        String text;
        try {
            WriteMode mode = WriteMode.OBJ;
            // One writer slot per WriteMode entry, all empty at the start.
            JsonWriter[] writers = new JsonWriter[WriteMode.entries.getSize()];
            FlagHolder composer;
            // prettyPrint in the format's config selects an IndentingWriter; otherwise a plain
            // FlagHolder writes to the same buffer.
            if (json.config.prettyPrint) {
                ConfiguredJson configured = (ConfiguredJson) json;
                composer = new IndentingWriter(buffer, configured);
            } else {
                composer = new FlagHolder(buffer);
            }
            new JsonWriter(composer, json, mode, writers).encode(subcontext, batchItem);
            text = buffer.toString();
        } finally {
            // release runs even when encoding throws, and only after text has been read from the
            // buffer.
            buffer.release();
        }
        return Envelope.create(id, text);
    }

    @Override
    public void request() {
        CancelTask cancelTask = new CancelTask(this, 0);
        ((FlagHolder) this.owner).post(new PostTask(this, 18, cancelTask));
    }

    /**
     * Posts a ListenerTask to owner's FlagHolder, built from a FailTask (variant 0) for the
     * callback and the callback wrapped in Wrapper(2, ...).
     */
    @Override
    public void deliver(Callback callback) {
        FailTask failTask = new FailTask(this, 0, callback);
        ListenerTask listenerTask = new ListenerTask(this, failTask, new Wrapper(2, callback));
        ((FlagHolder) this.owner).post(listenerTask);
    }

    /**
     * Only kind 6 lists its fields. deepToString prints the nested option arrays element by
     * element rather than as array identities.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                PeriodicJobBuilder helper = wrapSimpleName(this);
                helper.add("addrs", (List) this.owner);
                helper.add("attrs", (Attributes) this.extra);
                helper.add("customOptions", Arrays.deepToString((Object[][]) delegate));
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Starts a PeriodicJobBuilder named with the object's simple class name, such as
     * LibraryClientStreamImpl.
     */
    public static PeriodicJobBuilder wrapSimpleName(Object obj) {
        return new PeriodicJobBuilder(obj.getClass().getSimpleName());
    }
}
