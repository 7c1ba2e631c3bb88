package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.h43.jalrarix.R;

/**
 * View binding of one row of the scan detail's rejection reasons (item_photo_evaluation): the
 * reason's title and its explanation below it.
 */
public final class EvaluationItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView subtitleText;

    public EvaluationItemBinding(LinearLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates a row for [parent]; with attachToParent it is added at the end of parent. */
    public static EvaluationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_photo_evaluation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new EvaluationItemBinding((LinearLayout) view,
                view.findViewById(R.id.evaluation_title), view.findViewById(R.id.evaluation_subtitle));
    }
}
