/*
 * Glide request listener whose kind picks which stored action runs. Kind 0 runs secondary on
 * success and primary on failure, each only if non-null. Any other kind runs primary on success
 * and secondary on failure with no null check, so both must be Function0 instances.
 */
package app.tooth.support;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function0;

/**
 * Kind selects the behaviour: 0 and 1 run actions. (The logging kind of the merged file, Firebase
 * In-App Messaging's own listener, moved to InAppMessageImageListener.)
 */
public final class ImageLoadListener<T> implements RequestListener<T> {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Note the argument order: primary first, then kind, then secondary.
     */
    public ImageLoadListener(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                if (this.secondary != null) {
                    ((Function0)this.secondary).invoke();
                }

                // Returning false lets Glide go on to deliver the resource to the target.
                return false;

            default:
                // A resource that is not a Drawable throws ClassCastException here.
                Drawable drawable = (Drawable)resource;
                ((Function0)this.primary).invoke();
                return false;

        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        switch(this.kind) {
            case 0:
                if (this.primary != null) {
                    ((Function0)this.primary).invoke();
                }

                return false;

            default:
                ((Function0)this.secondary).invoke();
                // Returning true marks the failure as handled, so Glide does not pass it to the
                // target; kind 0 returns false and the target still gets it.
                return true;

        }
    }
}
