/*
 * Binds a card layout: bind checks that an image, a subtitle and a title child exist under the
 * given root, in that order, then keeps the root and the two text views.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CardBinding {
    public final ConstraintLayout root;
    public final TextView subtitleView;
    public final TextView titleView;

    public CardBinding(ConstraintLayout root, TextView subtitleView, TextView titleView) {
        this.root = root;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public static CardBinding bind(View view) {
        // id moves ahead before each lookup, so a failure reports the child being sought; for
        // example, with the subtitle absent the message carries the resource name for ID
        // 2131428850.
        int id = 2131428166;
        // The image view is required in the layout but not kept in the binding
        if ((ImageView) ViewBindings.findChildViewById(view, 2131428166) != null) {
            id = 2131428850;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, 2131428850);
            if (subtitleView != null) {
                id = 2131428945;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131428945);
                if (titleView != null) {
                    // Casting the root throws ClassCastException if it is not a ConstraintLayout.
                    return new CardBinding((ConstraintLayout) view, subtitleView, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
