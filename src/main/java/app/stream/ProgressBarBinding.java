/*
 * Wraps a ProgressBar that is itself the root of an inflated layout. Both inflate methods run the
 * same steps and differ only in the layout resource id. Each passes false for attachToRoot, so
 * parent only supplies layout parameters and the caller must add the bar to a hierarchy.
 */
package app.stream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProgressBarBinding {
    @NonNull
    public final ProgressBar progressBar;

    public ProgressBarBinding(final ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @NonNull
    public static ProgressBarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        final View view = inflater.inflate(2131624211, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a ProgressBar.
        return new ProgressBarBinding((ProgressBar) view);
    }

    @NonNull
    public static ProgressBarBinding inflate2(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        final View view = inflater.inflate(2131624227, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ProgressBarBinding((ProgressBar) view);
    }
}
