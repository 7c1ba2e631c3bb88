package app.multiplex;

import android.widget.TextView;

import agenda.item.DateOnlyState;
import agenda.item.DatedState;

import app.tooth.support.DateUtils;

/**
 * Holder for date-only rows, which show only the year.
 */
public final class DateViewHolder extends BaseViewHolder
{

    public final io.sentry.internal.debugmeta.c_2 binding;

    public DateViewHolder(io.sentry.internal.debugmeta.c_2 holder)
    {
        super((TextView)holder.Y);
        binding = holder;
    }

    @Override
    public final void bind(DatedState datedstate)
    {
        // A state that is not a DateOnlyState fails this cast with ClassCastException. The adapter
        // routes only DateOnlyState to this holder.
        DatedState dateState = (DateOnlyState)datedstate;
        ((TextView)binding.Z).setText(String.valueOf(DateUtils.getYear(dateState.date)));
    }
}
