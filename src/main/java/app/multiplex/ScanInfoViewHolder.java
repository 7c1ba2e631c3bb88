/*
 * Draws one DatedTextState into a ScanInformationLineCell. On each bind it sets a new click
 * listener carrying the state, the badge text and click enablement, then a cell type and live flag
 * chosen by the state's subtype, and finally the date label. The badge and clickability are set on
 * every bind, so a recycled cell does not keep the previous row's values for them.
 */
package app.multiplex;

import app.dispatch2.ItemClickLambda;

import app.listeners.ListenerHolder;

import app.tooth.support.DateFormatHolder;
import app.tooth.support.DateUtils2;

import app.util.ScanInfoBinding;

import com.h43.jalrarix.ui_kit.ScanInformationLineCell;

import agenda.item.DatedState;
import agenda.item.DatedTextState;
import agenda.item.AppointmentDatedState;
import agenda.item.ErrorDatedState;
import agenda.item.NextDatedState;
import agenda.item.ReadyDatedState;
import agenda.item.LoadingDatedState;
import agenda.item.EmptyDatedState;
import agenda.item.SavedDatedState;

import ui.widgets.CellType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class ScanInfoViewHolder extends BaseViewHolder
{

    public final ScanInfoBinding binding;
    /**
     * A long style date format (style 1) in the default locale, created once per holder.
     */
    public final DateFormat dateFormat;
    public final ListenerHolder listener;

    public ScanInfoViewHolder(ScanInfoBinding scaninfobinding, ListenerHolder listenerholder)
    {
        super((ScanInformationLineCell)scaninfobinding.root);
        binding = scaninfobinding;
        listener = listenerholder;
        DateFormat mediumUtcDateFormat = DateFormatHolder.MEDIUM_UTC_DATE_FORMAT;
        dateFormat = DateFormat.getDateInstance(1);
    }

    @Override
    public final void bind(DatedState datedstate)
    {
        DatedTextState state = (DatedTextState)datedstate;
        ScanInfoBinding obj = binding;
        ScanInformationLineCell scaninformationlinecell = (ScanInformationLineCell)obj.content;
        // A new listener replaces the previous one on each bind and carries this holder and the
        // bound state.
        scaninformationlinecell.setOnClickListener(new ItemClickLambda(this, 28, datedstate));
        boolean flag = state.flag;
        // A flagged state shows a fixed badge string, and any other state gets an empty badge.
        scaninformationlinecell.setTextBadge(flag ? ((ScanInformationLineCell)obj.root).getContext().getString(2132019370) : "");
        scaninformationlinecell.setClickEnabled(true);
        // Error rows use the Analysing type and are not live. When not flagged their badge
        // switches to a second string, and they cannot be clicked.
        if (state instanceof ErrorDatedState)
        {
            scaninformationlinecell.setType(CellType.Analysing);
            scaninformationlinecell.setGoLive(false);
            scaninformationlinecell.setTextBadge(flag ? ((ScanInformationLineCell)obj.root).getContext().getString(2132019370)
                    : ((ScanInformationLineCell)obj.root).getContext().getString(2132019383));
            scaninformationlinecell.setClickEnabled(false);
        } else
        {
            // Type mapping: Saved is Go and not live, Appointment is First, and Empty is NoGo when
            // flagged or GoBack otherwise, not live. Next is Go and live, Ready is NoGo and live,
            // and Loading is GoBack and live.
            if (state instanceof SavedDatedState)
            {
                scaninformationlinecell.setType(CellType.Go);
                scaninformationlinecell.setGoLive(false);
            } else
            if (state instanceof AppointmentDatedState)
            {
                scaninformationlinecell.setType(CellType.First);
            } else
            if (state instanceof EmptyDatedState)
            {
                scaninformationlinecell.setType(flag ? CellType.NoGo : CellType.GoBack);
                scaninformationlinecell.setGoLive(false);
            } else
            if (state instanceof NextDatedState)
            {
                scaninformationlinecell.setType(CellType.Go);
                scaninformationlinecell.setGoLive(true);
            } else
            if (state instanceof ReadyDatedState)
            {
                scaninformationlinecell.setType(CellType.NoGo);
                scaninformationlinecell.setGoLive(true);
            } else
            if (state instanceof LoadingDatedState)
            {
                scaninformationlinecell.setType(CellType.GoBack);
                scaninformationlinecell.setGoLive(true);
            }
        }
        SimpleDateFormat simpleDateFormat = DateUtils2.ISO_DATE_TIME;
        // The label is the state's date in the holder's long format.
        scaninformationlinecell.setLabel(dateFormat.format(state.date));
    }
}
