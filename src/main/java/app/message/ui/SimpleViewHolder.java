/*
 * Holder for a row that needs no binding, using BaseViewHolder's empty hooks.
 */
package app.message.ui;

import android.view.View;

public final class SimpleViewHolder extends BaseViewHolder {

    public SimpleViewHolder(View view) {
        super(view);
    }
}
