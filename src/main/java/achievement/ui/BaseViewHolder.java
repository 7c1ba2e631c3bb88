/*
 * Common holder type, so the adapter can call bind with any ListItem without knowing the row kind.
 */
package achievement.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(ListItem item);

    public BaseViewHolder(View view) {
        super(view);
    }
}
