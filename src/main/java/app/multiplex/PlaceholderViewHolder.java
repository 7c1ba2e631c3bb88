/*
 * Holder that only wraps the given view and adds no behaviour.
 */
package app.multiplex;

import android.view.View;

public final class PlaceholderViewHolder extends BaseViewHolder2
{

    public PlaceholderViewHolder(View view)
    {
        super(view);
    }
}
