/*
 * Serves as a general five-slot holder whose kind tag shows which use it is in: a view set for the
 * fragment_dev layout, a card view set, or an upload-progress tracker for one patient's scan. As a
 * tracker, its constructor puts a buffered stream of the progress subject into the repository's
 * pendingUploads map and publishes that map. Each updateProgress call then cancels the job left by
 * the previous call, prunes and extends a list of (time, uploaded) samples, emits a progress value
 * with a rate when the samples span some time, and schedules a new delayed callback.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import app.domain.user.Optional2;
import app.domain.user.UploadProgress;
import com.h43.jalrarix.R;
import androidx.viewbinding.ViewBindings;
import app.events.EventSubject;
import io.reactivex.rxjava3.core.Flowable;
import java.util.ArrayList;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import app.model.Patient;
import app.capture.Scan;
import app.auth2.TimeWindowPredicate;
import app.auth2.DelayedUploadCallback;
import app.auth2.UploadRepository;
import app.logging.ClinicLogger;

public final class TypedHolder {
    /**
     * Taken from the caller's disambiguator in the first two constructors, fixed at 16 by the card
     * constructor and at 25 by the upload tracker; inflate passes 15.
     */
    public int kind;
    public Object target;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;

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

    public TypedHolder(CardView cardView, TextView textView, LinearLayout linearLayout, TextView textView2, TextView textView3, Button button, Button button2) {
        kind = 16;
        target = textView;
        primary = linearLayout;
        secondary = textView2;
        tertiary = textView3;
        extra = button2;
    }

    /**
     * Checks each required child of fragment_dev in a fixed order and keeps in var the ID being
     * checked, so the exception names the first one that is missing. For example, a layout without
     * the image view fails with the resource name of R.id.image. The image, scroll and crop views
     * must exist but are not kept.
     */
    public static TypedHolder inflate(LayoutInflater li) {
        // Inflated with no parent and attachToRoot false, so the root stored in target is not yet
        // attached to any view tree.
        View view = li.inflate(R.layout.fragment_dev, null, false);

        int var = R.id.buttonLayout;
        LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonLayout);
        if (buttonLayout != null) {
            var = R.id.buttonPresets;
            ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonPresets);
            if (button != null) {
                var = R.id.image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                if (imageView != null) {
                    var = R.id.linearLayoutInputPresets;
                    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayoutInputPresets);
                    if (layout != null) {
                        var = R.id.scrollInputs;
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollInputs);
                        if (scrollView != null) {
                            var = R.id.textCrop;
                            TextView crop = (TextView) ViewBindings.findChildViewById(view, R.id.textCrop);
                            if (crop != null) {
                                var = R.id.textUploaded;
                                LinearLayout textUploadedLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.textUploaded);
                                if (textUploadedLayout != null) {
                                    // Six arguments select the five-Object constructor. target
                                    // holds the root view, primary the button layout, secondary
                                    // the presets button, tertiary the input-presets layout and
                                    // extra the uploaded layout.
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

    /**
     * In tracker form, target is the patient and primary is an EventSubject starting from an empty
     * Optional2. secondary holds the pending Job, which is empty until the first update, tertiary
     * holds the repository and extra the sample list.
     */
    public TypedHolder(UploadRepository repository, Scan scan) {
        kind = 25;
        tertiary = repository;
        Patient patient = scan.getPatient();
        target = patient;
        Optional2 initialValue = new Optional2(null);
        EventSubject property = new EventSubject(initialValue);

        primary = property;
        extra = new ArrayList();

        ClinicLogger clinicLogger = repository.eventLog;

        int userId = patient.userId;
        // Throws NullPointerException at once if repository.eventLog is null.
        clinicLogger.getClass();

        Flowable holder = property.buffer(5);
        // Holding the pendingUploads lock keeps the put, keyed by the patient's cacheKey, together
        // with publishing the updated map, which the subject receives as the map itself.
        synchronized (repository.pendingUploads) {
            repository.pendingUploads.put(patient.cacheKey, holder);
            repository.eventSubject.onNext(repository.pendingUploads);
        }
    }

    /**
     * Synchronized so that the job slot and the sample list change as one step per holder when
     * calls come from several threads.
     */
    public synchronized void updateProgress(long uploaded, long total, long uploadId, Integer position) {
        // Cancelling the callback scheduled by the previous call leaves at most one pending
        // callback per holder.
        Job job = (Job) secondary;
        if (job != null) {
            job.cancel(null);
        }
        secondary = null;
        long currentTimeMillis = System.currentTimeMillis();
        // Drops the samples picked out by a TimeWindowPredicate built from the current time and
        // the uploaded count, before the new sample is added.
        CollectionsKt.removeAll((ArrayList) extra, new TimeWindowPredicate(currentTimeMillis, uploaded));
        ArrayList samples = (ArrayList) extra;
        Long timestamp = currentTimeMillis;
        Long uploadedBoxed = uploaded;
        samples.add(new Pair(timestamp, uploadedBoxed));
        // The add just above means the list is never empty here, so first and last cannot throw;
        // with a single sample both are the same pair.
        Pair first = (Pair) CollectionsKt.first((ArrayList) extra);
        Pair last = (Pair) CollectionsKt.last((ArrayList) extra);
        // Equal timestamps, as with a single sample, emit nothing rather than an infinite or NaN
        // rate. For example, samples (1000, 200) and (1500, 700) give 500 / 500 = 1.0.
        if (((Number) last.getFirst()).longValue() > ((Number) first.getFirst()).longValue()) {
            // Progress per millisecond over the sampled window
            double rate = (double) (((Number) last.getSecond()).longValue() - ((Number) first.getSecond()).longValue())
                    / (((Number) last.getFirst()).longValue() - ((Number) first.getFirst()).longValue());
            ((EventSubject) primary).onNext(new Optional2(new UploadProgress(uploadId, position, uploaded, total, rate)));
        }
        // Stored in secondary so that the next update cancels it. It runs on GlobalScope, so no
        // lifecycle bounds it and it keeps this holder reachable until it finishes or is
        // cancelled.
        secondary = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DelayedUploadCallback(this, uploaded, total, uploadId, position).run(continuation));
    }
}
