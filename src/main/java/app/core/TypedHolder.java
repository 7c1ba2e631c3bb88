package app.core;

import app.dispatch4.HeadersBuilder;

import Sf.C0_2;
import Sf.b0_2;
import Sf.u0_2;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.FrameMetricsAggregator;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.M_2;

import app.domain.user.Optional2;
import app.domain.user.UploadProgress;

import com.h43.jalrarix.R;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;
import com.h43.scanlib.ui.view.camera.CropablePreviewView;

import app.util3.HttpMethods;
import app.util3.ViewBinder;

import io.sentry.K_2;
import io.sentry.S1_2;
import io.sentry.android.core.A_2;
import io.sentry.android.core.O_2;
import io.sentry.android.core.Q_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.n1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import lg.E_2;
import lg.H_2;
import lg.u_2;
import lg.v_2;

import me.w_2;

import app.model.Patient;
import app.capture.Scan;

import app.auth2.TimeWindowPredicate;
import app.auth2.DelayedUploadCallback;
import app.auth2.UploadRepository;

import app.crop.CropDefaults;
import app.crop.PatientsListFragmentView;
import app.camera3.DispatchFunction;
import app.fonts.FontKeyPair;
import app.pool.ValueHolder;
import app.jobs.PeriodicJobBuilder;
import app.logging.ClinicLogger;
import app.observe.ObserverWrapper;
import app.pelnelix.UserSwitcherHelper;
import app.text.TextJoin;
import app.action2.ActionHandler;

/**
 * Five untyped slots whose meaning depends on kind. Each constructor sets kind and fills the
 * slots. Each method casts the slots to the types its constructor stored, so calling it on another
 * kind throws ClassCastException.
 */
public final class TypedHolder implements DbStepCapture {
    public int kind;
    public Object target;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;

    /**
     * Sets only kind; flag is ignored and every slot stays null.
     */
    public TypedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * root is not stored. The remaining views fill target through extra in argument order.
     */
    public TypedHolder(ConstraintLayout root, View host, Object first, View second, View third, View fourth,
                          int disambiguator) {
        kind = disambiguator;
        target = host;
        primary = first;
        secondary = second;
        tertiary = third;
        extra = fourth;
    }

    public TypedHolder(Object first, Object second, Object third, Object fourth, Object fifth,
                          int disambiguator) {
        kind = disambiguator;
        target = first;
        primary = second;
        secondary = third;
        tertiary = fourth;
        extra = fifth;
    }

    @Override
    public String toString() {
        // Only kind 10 gets a custom text; every other kind falls back to Object.toString.
        String defaultString = super.toString();
        switch (kind) {
            case 10: {
                StringBuilder out = new StringBuilder();
                out.append("FontRequest {mProviderAuthority: " + (String) target
                        + ", mProviderPackage: " + (String) primary + ", mQuery: " + (String) secondary
                        + ", mCertificates:");
                for (int i = 0; i < ((List) tertiary).size(); i++) {
                    out.append(" [");
                    List set = (List) ((List) tertiary).get(i);
                    for (int j = 0; j < set.size(); j += 1) {
                        out.append(" \"");
                        byte[] array = (byte[]) set.get(j);
                        // Flag 0 is Base64 DEFAULT, so each certificate ends with a newline. For
                        // example, bytes 1, 2, 3 print as AQID plus a newline.
                        out.append(Base64.encodeToString(array, 0));
                        out.append("\"");
                    }
                    out.append(" ]");
                }
                out.append("}");
                // The array count is always printed as 0.
                out.append("mCertificatesArray: " + 0);
                defaultString = out.toString();
                break;
            }
        }
        return defaultString;
    }

    /**
     * authority, pkg and cert must be non-null, because getClass throws NullPointerException on
     * null; query may be null. extra becomes an id, e.g. "a", "p", "q" give "a-p-q".
     */
    public TypedHolder(String authority, String pkg, String query, List cert) {
        kind = 10;
        authority.getClass();
        target = authority;
        pkg.getClass();
        primary = pkg;
        secondary = query;
        cert.getClass();
        tertiary = cert;
        extra = authority + "-" + pkg + "-" + query;
    }

    /**
     * Copies a kind-4 holder. The slots are taken over by reference except extra, which is rebuilt
     * as a new PeriodicJobBuilder from the source's fields. A null extra stays null.
     */
    public TypedHolder(TypedHolder primary) {
        kind = 4;
        io.sentry.protocol.t_2 field1 = (io.sentry.protocol.t_2) primary.target;
        S1_2 field2 = (S1_2) primary.primary;
        S1_2 field3 = (S1_2) primary.secondary;
        PeriodicJobBuilder fieldExtra = (PeriodicJobBuilder) primary.extra;
        if (fieldExtra != null) {
            boolean mutable = fieldExtra.mutable;
            K_2 logger = (K_2) fieldExtra.logger;
            Map extra = (Map) fieldExtra.entries;
            String tag = (String) fieldExtra.header;
            fieldExtra = new PeriodicJobBuilder((HashMap) extra, tag, mutable, logger);
        }

        target = field1;
        this.primary = field2;
        secondary = field3;
        extra = fieldExtra;
        tertiary = (Boolean) primary.tertiary;
    }

    /**
     * extra starts as the shared CropDefaults.defaultRect ratio. secondary and tertiary stay null,
     * so applyCropTransform does nothing until both are set.
     */
    public TypedHolder(PatientsListFragmentView patientsListFragmentView, ClinicLogger clinicLogger) {
        kind = 6;
        target = patientsListFragmentView;
        primary = clinicLogger;
        extra = CropDefaults.defaultRect;
    }

    /**
     * The DispatchFunction selectors are not in argument order (18, 19, 17, 20). Keep each one
     * paired with its handler when reordering.
     */
    public TypedHolder(Function0 actionHandler, Function0 actionHandler2, Function0 actionHandler3, Function0 actionHandler4) {
        kind = 24;
        le.n_2 lazy = new le.n_2(new DispatchFunction(18, actionHandler));
        target = lazy;
        le.n_2 lazy2 = new le.n_2(new DispatchFunction(19, actionHandler2));
        primary = lazy2;
        le.n_2 lazy3 = new le.n_2(new DispatchFunction(17, actionHandler3));
        secondary = lazy3;
        le.n_2 lazy4 = new le.n_2(new DispatchFunction(20, actionHandler4));
        tertiary = lazy4;
    }

    /**
     * Without a View callback, tertiary stays null and v5.b_2.b is called with a message; asset
     * lookups then have no AssetManager.
     */
    public TypedHolder(Drawable.Callback callback) {
        kind = 8;
        target = new FontKeyPair(19);
        primary = new HashMap();
        secondary = new HashMap();
        tertiary = null;
        extra = ".ttf";
        if (!(callback instanceof View)) {
            v5.b_2.b("LottieDrawable must be inside of a view for images to work.");
        } else {
            tertiary = ((View) callback).getContext().getAssets();
        }
    }

    /**
     * enableTracing is ignored. Unlike TypedHolder(7), no method, headers or tag map are created.
     */
    public TypedHolder(boolean enableTracing) {
        kind = 7;
    }

    /**
     * A FrameMetricsAggregator is created only when O_2.b returns non-null for its class name.
     * Otherwise target stays null, and isFrameTrackingEnabled and collectFrameMetrics report
     * nothing.
     */
    public TypedHolder(SentryAndroidOptions options) {
        kind = 5;
        A_2 a_2 = new A_2();
        secondary = new ConcurrentHashMap();
        tertiary = new WeakHashMap();
        Object activityMonitorInstance = null;
        if (O_2.b("androidx.core.app.FrameMetricsAggregator", options.getLogger()) != null) {
            activityMonitorInstance = new FrameMetricsAggregator();
        }
        target = activityMonitorInstance;
        primary = options;
        extra = a_2;
    }

    /**
     * cardView and button are not kept.
     */
    public TypedHolder(CardView cardView, TextView textView, LinearLayout linearLayout, TextView textView2, TextView textView3, Button button, Button button2) {
        kind = 16;
        target = textView;
        primary = linearLayout;
        secondary = textView2;
        tertiary = textView3;
        extra = button2;
    }

    /**
     * Each lookup records its id in var first, so the exception names the first missing view. The
     * scroll view, image and crop text are required but not stored; the result has kind 15.
     */
    public static TypedHolder inflate(LayoutInflater li) {
        View view = li.inflate(R.layout.fragment_dev, null, false);

        int var = R.id.buttonLayout;
        LinearLayout buttonLayout = (LinearLayout) ViewBinder.findChildViewById(view, R.id.buttonLayout);
        if (buttonLayout != null) {
            var = R.id.buttonPresets;
            ImageButton button = (ImageButton) ViewBinder.findChildViewById(view, R.id.buttonPresets);
            if (button != null) {
                var = R.id.image;
                ImageView imageView = (ImageView) ViewBinder.findChildViewById(view, R.id.image);
                if (imageView != null) {
                    var = R.id.linearLayoutInputPresets;
                    LinearLayout layout = (LinearLayout) ViewBinder.findChildViewById(view, R.id.linearLayoutInputPresets);
                    if (layout != null) {
                        var = R.id.scrollInputs;
                        NestedScrollView scrollView = (NestedScrollView) ViewBinder.findChildViewById(view, R.id.scrollInputs);
                        if (scrollView != null) {
                            var = R.id.textCrop;
                            TextView crop = (TextView) ViewBinder.findChildViewById(view, R.id.textCrop);
                            if (crop != null) {
                                var = R.id.textUploaded;
                                LinearLayout textUploadedLayout = (LinearLayout) ViewBinder.findChildViewById(view, R.id.textUploaded);
                                if (textUploadedLayout != null) {
                                    return new TypedHolder((ConstraintLayout) view, buttonLayout, button, layout,
                                            textUploadedLayout, 15);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(var);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public TypedHolder(int kind) {
        this.kind = kind;
        // Kind 7 is a request builder that defaults to GET, empty headers and an empty tag map in
        // extra. Any other value becomes kind 4.
        switch (kind) {
            case 7: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                extra = linkedHashMap;
                primary = "GET";
                secondary = new HeadersBuilder(6);
                break;
            }
            default: {
                // Same state as the five-argument constructor with a fresh id and span id
                this.kind = 4;
                target = new io.sentry.protocol.t_2((UUID) null);
                primary = new S1_2();
                secondary = null;
                extra = null;
                tertiary = null;
                break;
            }
        }
    }

    public TypedHolder(io.sentry.protocol.t_2 t_2, S1_2 s_1, S1_2 s_12, PeriodicJobBuilder builder, Boolean bool) {
        kind = 4;
        target = t_2;
        primary = s_1;
        secondary = s_12;
        extra = builder;
        tertiary = bool;
    }

    /**
     * The progress property starts as an empty Optional2, and extra collects the samples used by
     * updateProgress.
     */
    public TypedHolder(UploadRepository repository, Scan scan) {
        kind = 25;
        tertiary = repository;
        Patient patient = scan.patient;
        target = patient;
        Optional2 initialValue = new Optional2(null);
        ie.b_2 property = new ie.b_2();
        property.X.lazySet(initialValue);

        primary = property;
        extra = new ArrayList();

        ClinicLogger clinicLogger = repository.eventLog;

        int userId = patient.userId;
        clinicLogger.getClass();

        Md.c_2 holder = property.f(5);
        // Holding the lock across put and publish keeps subscribers from seeing a map with another
        // thread's change half applied.
        synchronized (repository.pendingUploads) {
            repository.pendingUploads.put(patient.cacheKey, holder);
            repository.eventSubject.d(repository.pendingUploads);
        }
    }

    public TypedHolder(AnnotationCollector collector, ValueHolder valueHolder, nf.f_2 fqUnsafe, ArrayList arrayList) {
        kind = 0;
        primary = collector;
        secondary = valueHolder;
        tertiary = fqUnsafe;
        extra = arrayList;
        target = collector;
    }

    /**
     * Kind 0 forwards element visits to the collector in target. Only visitEnd adds behaviour of
     * its own.
     */
    @Override
    public ArrayArgumentVisitor visitArray(nf.f_2 fqNameUnsafe) {
        return ((DbStepCapture) target).visitArray(fqNameUnsafe);
    }

    @Override
    public void visit(nf.f_2 fqNameUnsafe, Object obj) {
        ((DbStepCapture) target).visit(fqNameUnsafe, obj);
    }

    @Override
    public void visitEnum(nf.f_2 fqNameUnsafe, nf.b_2 classId, nf.f_2 fqNameUnsafe2) {
        ((DbStepCapture) target).visitEnum(fqNameUnsafe, classId, fqNameUnsafe2);
    }

    public void addHeader(String str, String str2) {
        ((HeadersBuilder) secondary).add(str, str2);
    }

    /**
     * Stores the handler in extra and observes its event stream for the given lifecycle owner.
     */
    public void bindViewModel(ActionHandler actionHandler, M_2 m_22) {
        extra = actionHandler;
        ((ConnectedViewModel) actionHandler).eventLiveData2.e(m_22, new ObserverWrapper(new UserSwitcherHelper(this, 0)));
    }

    /**
     * Throws IllegalStateException if setUrl was never called. Tags are copied into an
     * unmodifiable map, so later setTag calls do not reach the built request. An empty tag map is
     * passed on as w_2.X.
     */
    public E_2 buildRequest() {
        v_2 url = (v_2) target;
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        String method = (String) primary;
        HeadersBuilder headerBuilder = (HeadersBuilder) secondary;
        lg.t_2 headersBuilder = headerBuilder.build();
        H_2 requestBody = (H_2) tertiary;
        Map values = (LinkedHashMap) extra;
        byte[] emptyBytes = mg.b_2.a;

        if (values.isEmpty()) {
            values = w_2.X;
        } else {
            values = Collections.unmodifiableMap(new LinkedHashMap(values));
        }

        return new E_2(url, method, headersBuilder, requestBody, (Map) values);
    }

    /**
     * An empty cache-control text removes the header instead of setting it to an empty value.
     */
    public void setCacheControl(lg.g_2 cacheControl) {
        String value = cacheControl.toString();
        if (value.length() == 0) {
            ((HeadersBuilder) secondary).removeAll("Cache-Control");
        } else {
            ((HeadersBuilder) secondary).set("Cache-Control", value);
        }
    }

    /**
     * Returns null when tracking is off or no aggregator exists. For example, durations 10, 20 and
     * 800 with one frame each give total 3, slow 1 and frozen 1.
     */
    public io.sentry.android.core.c_2 collectFrameMetrics() {
        if (!isFrameTrackingEnabled() || target == null) {
            return null;
        }

        FrameMetricsAggregator frameMetricsAggregator = (FrameMetricsAggregator) target;

        int totalFrames = 0;
        int slowFrames = 0;
        int frozenFrames = 0;

        // Index 0 of the aggregator's arrays holds total frame durations in ms as keys and frame
        // counts as values. A null or empty array yields all zeros.
        SparseIntArray[] framesRates = (SparseIntArray[]) frameMetricsAggregator.a.Y;
        if (framesRates != null && framesRates.length > 0 && (framesRates[0] != null)) {
            SparseIntArray totalDurations = framesRates[0];
            for (int i = 0; i < totalDurations.size(); i++) {
                int frameTime = totalDurations.keyAt(i);
                int frameCount = totalDurations.valueAt(i);
                totalFrames += frameCount;
                // The bounds are exclusive: exactly 700 counts as slow, and exactly 16 counts only
                // toward the total.
                if (frameTime > 700) {
                    frozenFrames += frameCount;
                } else if (frameTime > 16) {
                    slowFrames += frameCount;
                }
            }
        }

        return new io.sentry.android.core.c_2(totalFrames, slowFrames, frozenFrames);
    }

    /**
     * Does nothing until the preview size (secondary) and the view rect (tertiary) are both set.
     * extra holds the crop edges as fractions of the view rect.
     */
    public void applyCropTransform() {
        Size previewSize = (Size) secondary;
        if (previewSize == null) {
            return;
        }
        Rect viewRect = (Rect) tertiary;
        if (viewRect == null) {
            return;
        }
        RectF cropRatio = (RectF) extra;
        previewSize.toString();
        viewRect.toString();
        Objects.toString(cropRatio);
        ((ClinicLogger) primary).getClass();
        RectF ratio = (RectF) extra;
        // Example: view (0,0,1000,2000) with ratio (0.1,0.2,0.9,0.6) gives crop
        // (100,400,900,1200). A 1000x1000 preview then gives scale 1.25, translation (-125,-500).
        // A zero-width or zero-height crop makes the scale infinite.
        RectF bounds = new RectF(viewRect);
        // Map the relative crop ratio onto the view bounds
        float cropLeft = bounds.width() * ratio.left + bounds.left;
        float cropTop = bounds.height() * ratio.top + bounds.top;
        float cropRight = bounds.width() * ratio.right + bounds.left;
        float cropBottom = bounds.height() * ratio.bottom + bounds.top;
        RectF cropRect = new RectF(cropLeft, cropTop, cropRight, cropBottom);
        float rectLeft = cropRect.left;
        float rectTop = cropRect.top;
        float width = cropRect.width();
        float height = cropRect.height();
        // Scale so that the crop area covers the whole preview, then center it
        float scale = Math.max(previewSize.getWidth() / width, previewSize.getHeight() / height);
        float overflowX = width * scale - previewSize.getWidth();
        float half = 2;
        float translationX = -(overflowX / half + rectLeft * scale);
        float translationY = -((height * scale - previewSize.getHeight()) / half + rectTop * scale);
        PatientsListFragmentView owner = (PatientsListFragmentView) target;
        owner.getClass();
        int marker = CropablePreviewView.classMarker;
        CropablePreviewView view = owner.cropView;
        view.getClass();
        view.preview.getClass();
        View content = view.contentView;
        // With the pivot at the top-left, scale and translation act from the origin, which is what
        // the offsets above assume.
        content.setPivotX(0.0F);
        content.setPivotY(0.0F);
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setTranslationX(translationX);
        content.setTranslationY(translationY);
    }

    public void setHeader(String name, String value) {
        ((HeadersBuilder) secondary).set(name, value);
    }

    /**
     * True only when an aggregator exists, frame tracking is on and performance V2 is off.
     */
    public boolean isFrameTrackingEnabled() {
        if (target != null) {
            SentryAndroidOptions options = (SentryAndroidOptions) primary;
            if (options.isEnableFramesTracking() && !options.isEnablePerformanceV2()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty method throws. POST, PUT, PATCH, PROPPATCH or REPORT without a body throws, and so
     * does a body on a method HttpMethods rejects. Only a valid pair is stored.
     */
    public void setMethod(String method, H_2 body) {
        if (method.length() <= 0) {
            throw new IllegalArgumentException("method.isEmpty() == true".toString());
        }
        if (body == null) {
            if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")
                    || method.equals("PROPPATCH") || method.equals("REPORT")) {
                String message = TextJoin.concat("method ", method, " must have a request body.");
                throw new IllegalArgumentException(message.toString());
            }
        } else if (!HttpMethods.permitsRequestBody(method)) {
            String message = TextJoin.concat("method ", method, " must not have a request body.");
            throw new IllegalArgumentException(message.toString());
        }
        primary = method;
        tertiary = body;
    }

    /**
     * Cancels any pending delayed job first, so at most one is outstanding. Synchronized so
     * sample-list edits and job replacement are not interleaved.
     */
    public synchronized void updateProgress(long uploaded, long total, long uploadId, Integer position) {
        u0_2 job = (C0_2) secondary;
        if (job != null) {
            job.c(null);
        }
        secondary = null;
        long currentTimeMillis = System.currentTimeMillis();
        // Filters the sample list with TimeWindowPredicate built from now and the uploaded count,
        // before appending the new sample.
        me.t_2.x((ArrayList) extra, new TimeWindowPredicate(currentTimeMillis, uploaded));
        ArrayList samples = (ArrayList) extra;
        Long timestamp = currentTimeMillis;
        Long uploadedBoxed = uploaded;
        samples.add(new le.i_2(timestamp, uploadedBoxed));
        le.i_2 first = (le.i_2) me.n_2.J((ArrayList) extra);
        le.i_2 last = (le.i_2) me.n_2.S((ArrayList) extra);
        // A single sample, or samples sharing one timestamp, publishes nothing. For example, (1000
        // ms, 0) and (3000 ms, 4000) give a rate of 2.0.
        if (((Number) last.X).longValue() > ((Number) first.X).longValue()) {
            // Progress per millisecond over the sampled window
            double rate = (double) (((Number) last.Y).longValue() - ((Number) first.Y).longValue())
                    / (((Number) last.X).longValue() - ((Number) first.X).longValue());
            ((ie.b_2) primary).d(new Optional2(new UploadProgress(uploadId, position, uploaded, total, rate)));
        }
        // The new delayed job captures the latest values; the next call cancels it.
        secondary = Sf.E_2.D(b0_2.X, null, 0, new DelayedUploadCallback(this, uploaded, total, uploadId, position, null), 3);
    }

    public void removeHeader(String name) {
        ((HeadersBuilder) secondary).removeAll(name);
    }

    /**
     * Runs inline on the main thread and posts to the main handler otherwise. Any Throwable is
     * swallowed, and a warning is logged only when taskName is non-null.
     */
    public void runOnUiThread(Runnable runnable, String taskName) {
        try {
            long id = Thread.currentThread().getId();
            if (Looper.getMainLooper().getThread().getId() == id) {
                runnable.run();
            } else {
                A_2 mainHandler = (A_2) extra;
                Q_2 task = new Q_2(this, runnable, taskName, 1);
                ((Handler) mainHandler.X).post(task);
            }
        } catch (Throwable e) {
            if (taskName != null) {
                ((SentryAndroidOptions) primary).getLogger().m(n1_2.WARNING, "Failed to execute ".concat(taskName));
            }
        }
    }

    /**
     * A null tag removes the entry. type.cast throws ClassCastException when the tag is not of
     * that type. An empty map is swapped for a new LinkedHashMap before the insert.
     */
    public void setTag(Class type, Object tag) {
        if (tag == null) {
            ((LinkedHashMap) extra).remove(type);
        } else {
            if (((LinkedHashMap) extra).isEmpty()) {
                extra = new LinkedHashMap();
            }
            ((LinkedHashMap) extra).put(type, type.cast(tag));
        }
    }

    /**
     * Ends the element visitor, then stores the gathered elements as one array value under the
     * argument name held in tertiary.
     */
    @Override
    public void visitEnd() {
        ((DbStepCapture) primary).visitEnd();
        sf.a_2 arrayValue = new sf.a_2((Qe.b_2) me.n_2.e0((ArrayList) extra));
        ((AnnotationCollector) secondary).values.put((nf.f_2) tertiary, arrayValue);
    }

    public void setUrl(String url) {
        if (Qf.q_2.i(url, "ws:", true)) {
            url = "http:".concat(url.substring(3));
        } else if (Qf.q_2.i(url, "wss:", true)) {
            url = "https:".concat(url.substring(4));
        }
        u_2 urlBuilder = new u_2();
        urlBuilder.e(null, url);
        target = urlBuilder.a();
    }

    @Override
    public DbStepCapture visitAnnotation(nf.b_2 classId, nf.f_2 fqNameUnsafe) {
        return ((DbStepCapture) target).visitAnnotation(classId, fqNameUnsafe);
    }

    @Override
    public void visitClassLiteral(nf.f_2 fqNameUnsafe, sf.f_2 value) {
        ((DbStepCapture) target).visitClassLiteral(fqNameUnsafe, value);
    }
}
