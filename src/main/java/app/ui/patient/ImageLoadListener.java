/*
 * Glide listener that runs the callback once a load settles, whether it succeeded or failed, and
 * on failure shows a fixed placeholder resource instead.
 */
package app.ui.patient;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class ImageLoadListener implements RequestListener<Drawable> {
        public final ImageView imageView;
        public final int placeholderResId;
        public final Function0 callback;

        public ImageLoadListener(ImageView imageView, int placeholderResId, Function0 callback) {
            this.imageView = imageView;
            this.placeholderResId = placeholderResId;
            this.callback = callback;
        }

        @Override
        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            final Drawable drawable = (Drawable) resource;
            // Runs before Glide sets the image, since it is the false return below that lets Glide
            // go on.
            callback.invoke();
            // false lets Glide put the image into the view.
            return false;
        }

        @Override
        public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            callback.invoke();
            imageView.setImageResource(placeholderResId);
            // Returning true tells Glide the failure is handled, so it does not apply its own
            // error handling over the placeholder set above.
            return true;
        }
    }
