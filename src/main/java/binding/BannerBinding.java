/*
 * Holds the banner layout's root ConstraintLayout and its image and text children. bind looks both
 * children up under a root view and throws a NullPointerException naming the first one that is
 * missing.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class BannerBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView textView;

    public BannerBinding(ConstraintLayout root, ImageView imageView, TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Sets the same three fields as the other constructor, taking the image view first.
     */
    public BannerBinding(ImageView imageView, ConstraintLayout root, TextView textView) {
        this.imageView = imageView;
        this.root = root;
        this.textView = textView;
    }

    public static BannerBinding bind(View view) {
        // id always holds the resource ID of the lookup in progress, so the exception below names
        // the child that was not found.
        int id = 2131428491;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131428491);
        if (imageView != null) {
            id = 2131428492;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131428492);
            if (textView != null) {
                return new BannerBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
