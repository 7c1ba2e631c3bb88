/*
 * Base for RecyclerView holders that draw one DatedState; the adapter calls bind with the item at
 * each position.
 */
package app.multiplex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import agenda.item.DatedState;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder
{

    public abstract void bind(DatedState datedstate);

    public BaseViewHolder(View view)
    {
        super(view);
    }
}
