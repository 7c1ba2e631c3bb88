/*
 * Keeps state for several unrelated roles in one object, chosen by kind and held in five untyped
 * slots whose meaning depends on the kind. Kind 0 forwards annotation visits, 4 holds span ids, 5
 * counts frames and posts work to the main thread, 7 builds an HTTP request, 8 prepares image
 * asset lookup, 10 describes a font request and 24 holds four lazies. Methods cast the slots to
 * the types their kind's constructor stored. Called on a holder of another kind, they fail with a
 * ClassCastException or NullPointerException.
 */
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
import io.sentry.SpanId;
import io.sentry.android.core.A_2;
import io.sentry.android.core.O_2;
import io.sentry.android.core.Q_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.SentryLevel;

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
 * The roles of TypedHolder that are library internals merged in by R8 (kotlin-reflect annotation
 * argument visitor, OkHttp request builder, Sentry span context and frame metrics, FontRequest,
 * Lottie image assets), moved out of TypedHolder unchanged; with them kind 24 and bindViewModel, a
 * second copy of switcher/UserSwitcher.
 */
public final class LibraryTypedHolder implements DbStepCapture {
    public int kind;
    public Object target;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;


    /**
     * Sets only the kind; the flag is ignored and every slot stays null.
     */
    public LibraryTypedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Only kind 10 gets its own text; every other kind falls back to Object.toString.
        String defaultString = super.toString();
        switch (kind) {
            case 10: {
                StringBuilder out = new StringBuilder();
                out.append("FontRequest {mProviderAuthority: " + (String) target
                        + ", mProviderPackage: " + (String) primary + ", mQuery: " + (String) secondary
                        + ", mCertificates:");
                // Each entry of tertiary is a list of certificate byte arrays. Each array is shown
                // Base64-encoded in quotes, and each list is wrapped in brackets.
                for (int i = 0; i < ((List) tertiary).size(); i++) {
                    out.append(" [");
                    List set = (List) ((List) tertiary).get(i);
                    for (int j = 0; j < set.size(); j += 1) {
                        out.append(" \"");
                        byte[] array = (byte[]) set.get(j);
                        out.append(Base64.encodeToString(array, 0));
                        out.append("\"");
                    }
                    out.append(" ]");
                }
                out.append("}");
                out.append("mCertificatesArray: " + 0);
                defaultString = out.toString();
                break;
            }
        }
        return defaultString;
    }

    /**
     * Authority, package and certificate list must be non-null, or getClass throws
     * NullPointerException; query may be null. Extra gets an id joining the three with dashes,
     * e.g. authority a, package b and query q give a-b-q.
     */
    public LibraryTypedHolder(String authority, String pkg, String query, List cert) {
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

    public LibraryTypedHolder(LibraryTypedHolder primary) {
        kind = 4;
        // Copies the ids and the flag from another kind-4 holder. When that holder has a
        // PeriodicJobBuilder, a new builder is made from its entries map, header, mutable flag and
        // logger, so the two holders do not share the builder object.
        io.sentry.protocol.t_2 field1 = (io.sentry.protocol.t_2) primary.target;
        SpanId field2 = (SpanId) primary.primary;
        SpanId field3 = (SpanId) primary.secondary;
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

    public LibraryTypedHolder(Function0 actionHandler, Function0 actionHandler2, Function0 actionHandler3, Function0 actionHandler4) {
        kind = 24;
        // Each handler is wrapped in an le.n_2 over a DispatchFunction with its own code, and the
        // four are stored in target, primary, secondary and tertiary in that order.
        le.n_2 lazy = new le.n_2(new DispatchFunction(18, actionHandler));
        target = lazy;
        le.n_2 lazy2 = new le.n_2(new DispatchFunction(19, actionHandler2));
        primary = lazy2;
        le.n_2 lazy3 = new le.n_2(new DispatchFunction(17, actionHandler3));
        secondary = lazy3;
        le.n_2 lazy4 = new le.n_2(new DispatchFunction(20, actionHandler4));
        tertiary = lazy4;
    }

    public LibraryTypedHolder(Drawable.Callback callback) {
        kind = 8;
        // Kind 8 starts with two empty maps, .ttf in extra, and tertiary set to the view's asset
        // manager. When the callback is not a View, tertiary stays null and a message is reported
        // instead.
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
     * enableTracing is ignored. Unlike LibraryTypedHolder(7), no method, headers or tag map are created.
     */
    public LibraryTypedHolder(boolean enableTracing) {
        kind = 7;
    }

    public LibraryTypedHolder(SentryAndroidOptions options) {
        kind = 5;
        A_2 a_2 = new A_2();
        secondary = new ConcurrentHashMap();
        tertiary = new WeakHashMap();
        Object activityMonitorInstance = null;
        // A FrameMetricsAggregator is created only when O_2.b returns non-null for its class name.
        // Otherwise target stays null and isFrameTrackingEnabled returns false.
        if (O_2.b("androidx.core.app.FrameMetricsAggregator", options.getLogger()) != null) {
            activityMonitorInstance = new FrameMetricsAggregator();
        }
        target = activityMonitorInstance;
        primary = options;
        // A_2 holds the main-thread handler that runOnUiThread posts to.
        extra = a_2;
    }

    public LibraryTypedHolder(int kind) {
        this.kind = kind;
        // Only 7 keeps its kind here, with an empty tag map, method GET and a fresh header
        // builder; any other value turns the holder into kind 4.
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
                primary = new SpanId();
                secondary = null;
                extra = null;
                tertiary = null;
                break;
            }
        }
    }

    public LibraryTypedHolder(io.sentry.protocol.t_2 t_2, SpanId s_1, SpanId s_12, PeriodicJobBuilder builder, Boolean bool) {
        kind = 4;
        target = t_2;
        primary = s_1;
        secondary = s_12;
        extra = builder;
        tertiary = bool;
    }

    public LibraryTypedHolder(AnnotationCollector collector, ValueHolder valueHolder, nf.f_2 fqUnsafe, ArrayList arrayList) {
        kind = 0;
        primary = collector;
        secondary = valueHolder;
        tertiary = fqUnsafe;
        extra = arrayList;
        // Target and primary both hold the collector: the visit methods forward through target,
        // and visitEnd through primary.
        target = collector;
    }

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

    public E_2 buildRequest() {
        // A URL must have been set through setUrl first. The method is GET unless setMethod
        // changed it, but only the int constructor with 7 sets that default.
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

        // An empty tag map becomes the shared w_2.X value. Otherwise the request gets an
        // unmodifiable copy, so later setTag calls on this builder do not change it.
        if (values.isEmpty()) {
            values = w_2.X;
        } else {
            values = Collections.unmodifiableMap(new LinkedHashMap(values));
        }

        return new E_2(url, method, headersBuilder, requestBody, (Map) values);
    }

    public void setCacheControl(lg.g_2 cacheControl) {
        String value = cacheControl.toString();
        // An empty Cache-Control text removes the header instead of setting an empty value.
        if (value.length() == 0) {
            ((HeadersBuilder) secondary).removeAll("Cache-Control");
        } else {
            ((HeadersBuilder) secondary).set("Cache-Control", value);
        }
    }

    public io.sentry.android.core.c_2 collectFrameMetrics() {
        if (!isFrameTrackingEnabled() || target == null) {
            return null;
        }

        FrameMetricsAggregator frameMetricsAggregator = (FrameMetricsAggregator) target;

        // Counts come from the first SparseIntArray of the aggregator's arrays, keyed by frame
        // time with a frame count per key. If that array is missing, all three counts are 0.
        int totalFrames = 0;
        int slowFrames = 0;
        int frozenFrames = 0;

        SparseIntArray[] framesRates = (SparseIntArray[]) frameMetricsAggregator.a.Y;
        if (framesRates != null && framesRates.length > 0 && (framesRates[0] != null)) {
            SparseIntArray totalDurations = framesRates[0];
            for (int i = 0; i < totalDurations.size(); i++) {
                int frameTime = totalDurations.keyAt(i);
                int frameCount = totalDurations.valueAt(i);
                totalFrames += frameCount;
                // Example: {10: 50, 20: 5, 800: 1} gives 56 frames in all, 5 slow (over 16) and 1
                // frozen (over 700). A key of exactly 16 counts as neither slow nor frozen.
                if (frameTime > 700) {
                    frozenFrames += frameCount;
                } else if (frameTime > 16) {
                    slowFrames += frameCount;
                }
            }
        }

        return new io.sentry.android.core.c_2(totalFrames, slowFrames, frozenFrames);
    }

    public void setHeader(String name, String value) {
        ((HeadersBuilder) secondary).set(name, value);
    }

    public boolean isFrameTrackingEnabled() {
        // Tracking needs the aggregator to exist, frames tracking on and performance V2 off.
        if (target != null) {
            SentryAndroidOptions options = (SentryAndroidOptions) primary;
            if (options.isEnableFramesTracking() && !options.isEnablePerformanceV2()) {
                return true;
            }
        }
        return false;
    }

    public void setMethod(String method, H_2 body) {
        // An empty method throws. A null body is refused for POST, PUT, PATCH, PROPPATCH and
        // REPORT, and a non-null body for any method that HttpMethods.permitsRequestBody rejects.
        // Nothing is stored unless both checks pass.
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

    public void removeHeader(String name) {
        ((HeadersBuilder) secondary).removeAll(name);
    }

    public void runOnUiThread(Runnable runnable, String taskName) {
        try {
            long id = Thread.currentThread().getId();
            // On the main thread the runnable runs at once, so its exceptions reach the catch
            // below. From other threads it is wrapped in a Q_2 task and posted to the handler in
            // extra, and only errors from posting are caught.
            if (Looper.getMainLooper().getThread().getId() == id) {
                runnable.run();
            } else {
                A_2 mainHandler = (A_2) extra;
                Q_2 task = new Q_2(this, runnable, taskName, 1);
                ((Handler) mainHandler.X).post(task);
            }
        } catch (Throwable e) {
            // Failures are swallowed; a warning is logged only when a task name is given.
            if (taskName != null) {
                ((SentryAndroidOptions) primary).getLogger().m(SentryLevel.WARNING, "Failed to execute ".concat(taskName));
            }
        }
    }

    public void setTag(Class type, Object tag) {
        // A null tag removes the entry for type. A non-null tag is stored after type.cast, which
        // throws ClassCastException when the tag is not of that type.
        if (tag == null) {
            ((LinkedHashMap) extra).remove(type);
        } else {
            if (((LinkedHashMap) extra).isEmpty()) {
                extra = new LinkedHashMap();
            }
            ((LinkedHashMap) extra).put(type, type.cast(tag));
        }
    }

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
        // The URL is parsed by u_2.e, and the built result is stored in target, where buildRequest
        // reads it.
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

    public void bindViewModel(ActionHandler actionHandler, M_2 m_22) {
        // The handler is kept in extra and must be a ConnectedViewModel. Its eventLiveData2 is
        // observed with m_22 through a UserSwitcherHelper bound to this holder.
        extra = actionHandler;
        ((ConnectedViewModel) actionHandler).eventLiveData2.e(m_22, new ObserverWrapper(new UserSwitcherHelper(this, 0)));
    }
}
