/*
 * An image load listener in which every kind does the same thing: it logs each success and
 * failure. On a failure it also reports a render error to the ErrorSink held in secondary, but
 * only while primary is non-null.
 */
package app.tooth.support;

import android.graphics.drawable.Drawable;

import loading.LoadException;

import render.ErrorSink;
import render.RenderError;

import listeners.ImageLoadOptions;

import sources.DataSource;

import logging.Logger;

import com.google.android.gms.internal.measurement.B1_2;

import layout.LayoutHolder;

/**
 * The logging kind of ImageLoadListener (any kind but 0 and 1), moved out of it: Firebase In-App
 * Messaging display's own image listener, which that library ships.
 */
public final class InAppMessageImageListener implements ImageLoadOptions {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * The arguments come in the order primary, kind, secondary. primary is read as a LayoutHolder
     * and secondary as an ErrorSink only when a load fails.
     */
    public InAppMessageImageListener(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DataSource target, boolean isAdapterReused) {
        switch (this.kind) {
            default:
                Logger.log("Image Downloading  Success : " + (Drawable) resource);
                return;
        }
    }

    @Override
    public final boolean onLoadFailed(LoadException e, Object model) {
        switch(this.kind) {
            default:
                Logger.log("Image Downloading  Error : " + e.getMessage() + ":" + e.getCause());
                // With either primary or secondary null, a failure is only logged and no render
                // error is reported.
                if ((LayoutHolder) this.primary != null) {
                    ErrorSink errorSink = (ErrorSink) this.secondary;
                    if (errorSink != null) {
                        // A failure whose localized message contains "Failed to decode" is
                        // reported as IMAGE_UNSUPPORTED_FORMAT, and any other message as
                        // UNSPECIFIED_RENDER_ERROR.
                        if (e.getLocalizedMessage().contains("Failed to decode")) {
                            ((B1_2) errorSink).a(RenderError.IMAGE_UNSUPPORTED_FORMAT);
                        } else {
                            ((B1_2) errorSink).a(RenderError.UNSPECIFIED_RENDER_ERROR);
                        }
                    }
                }

                // Answers false for every failure, so this listener never marks a failure as
                // handled.
                return false;
        }
    }
}
