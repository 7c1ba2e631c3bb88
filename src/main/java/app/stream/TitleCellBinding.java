/*
 * Inflates a cell layout into parent, checks that an image, the title text and a barrier exist
 * among its children, and keeps only the title. A missing child ends in an exception naming the
 * first one not found, in the order image, title, barrier.
 */
package app.stream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class TitleCellBinding {
    @NonNull
    public final TextView titleView;

    public TitleCellBinding(final TextView view) {
        this.titleView = view;
    }

    @NonNull
    public static TitleCellBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        final View view = inflater.inflate(2131624210, parent, false);
        // The view is added to parent before any lookup, so parent must be non-null, and a failed
        // lookup below throws with the view already attached.
        parent.addView(view);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131427945;
        if ((ImageView) ViewBindings.findChildViewById(view, 2131427945) != null) {
            missingId = 2131428190;
            final TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131428190);
            if (titleView != null) {
                missingId = 2131428195;
                if ((Barrier) ViewBindings.findChildViewById(view, 2131428195) != null) {
                    // The root view must be a ConstraintLayout
                    final ConstraintLayout root = (ConstraintLayout) view;
                    // The returned binding gives no access to the root or the image.
                    return new TitleCellBinding(titleView);
                }
            }
        }
        final String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
