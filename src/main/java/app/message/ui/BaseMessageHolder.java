package app.message.ui;

import android.view.View;

import androidx.recyclerview.widget.m0_2;

import app.di.TimelineItem;

/**
 * rootView is the same view given to the superclass constructor.
 */
public abstract class BaseMessageHolder extends m0_2 {

    public final View rootView;

    public abstract void bind(TimelineItem item);

    /**
     * Holders are reused, so unbind must undo whatever bind set.
     */
    public abstract void unbind();

    public BaseMessageHolder(View view) {
        super(view);
        this.rootView = view;
    }
}
