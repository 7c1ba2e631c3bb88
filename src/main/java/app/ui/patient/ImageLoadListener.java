package app.ui.patient;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import functions.Action;

import support.LoadFailure;

import targets.ImageTarget;

import app.dispatch2.LambdaDispatcher;
import app.media.ImageRequestListener;

/**
 * Calls back when an image load ends, on success and on failure alike.
 */
public final class ImageLoadListener implements ImageRequestListener {
        public final ImageView imageView;
        public final int placeholderResId;
        public final Action callback;

        /**
         * Stored as Action; only invoke() is used.
         */
        public ImageLoadListener(ImageView imageView, int placeholderResId, LambdaDispatcher callback) {
            this.imageView = imageView;
            this.placeholderResId = placeholderResId;
            this.callback = callback;
        }

        @Override
        public final void onResourceReady(Object resource, Object model, ImageTarget target, boolean isFirstResource) {
            final Drawable drawable = (Drawable) resource;
            callback.invoke();
        }

        @Override
        public final boolean onLoadFailed(LoadFailure e, Object model) {
            // The callback runs first, then the placeholder resource replaces the failed image.
            callback.invoke();
            imageView.setImageResource(placeholderResId);
            return true;
        }
    }
