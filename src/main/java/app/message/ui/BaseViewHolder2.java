/*
 * Base for item list holders: it keeps the row's root view and gives bind a default that does
 * nothing.
 */
package app.message.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.events.BaseError;

public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public final View view;

    public BaseViewHolder2(View view) {
        super(view);
        this.view = view;
    }

    public void bind(BaseError baseError) {
    }

}
