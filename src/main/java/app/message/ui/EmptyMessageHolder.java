/*
 * A row holder whose bind and unbind both do nothing, so its view stays exactly as it was passed
 * in.
 */
package app.message.ui;

import android.view.View;

import app.di.TimelineItem;

public final class EmptyMessageHolder extends BaseMessageHolder {

    @Override
    public final void bind(TimelineItem tItem) {
    }

    @Override
    public final void unbind() {
    }

    public EmptyMessageHolder(View view) {
        super(view);
    }
}
