/*
 * Row holder for the year headers of the scan list. bind casts the state to DateOnlyState, so the
 * adapter must route only that type here, and it writes the year of its date into the text view.
 */
package app.multiplex;

import android.widget.TextView;

import agenda.item.DateOnlyState;
import agenda.item.DatedState;

import app.tooth.support.DateUtils2;

public final class DateViewHolder extends BaseViewHolder
{

    public final ScanInfoYearBinding binding;

    public DateViewHolder(ScanInfoYearBinding holder)
    {
        super(holder.root);
        binding = holder;
    }

    @Override
    public final void bind(DatedState datedstate)
    {
        DatedState dateState = (DateOnlyState)datedstate;
        binding.year.setText(String.valueOf(DateUtils2.getYear(dateState.date)));
    }
}
