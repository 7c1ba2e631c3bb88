/*
 * RecyclerView adapter for the scan list, which mixes year headers and scan rows. getItemViewType
 * maps each DatedState to a number, onCreateViewHolder turns that number back through
 * ScanInfoViewType.ENTRIES to choose a layout and holder, and onBindViewHolder hands the item to
 * the holder's bind. items is public and mutable, and each of these calls reads it directly at the
 * given position.
 */
package app.multiplex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ListenerHolder;

import app.util.ScanInfoBinding;

import com.h43.jalrarix.ui_kit.ScanInformationLineCell;

import java.util.ArrayList;

import agenda.item.DateOnlyState;
import agenda.item.DatedState;
import agenda.item.DatedTextState;

import resources.cache.UnreachableBranchException;

import app.domain.user.Codecs;

public final class ScanInfoAdapter extends RecyclerView.Adapter
{

    /**
     * Must hold only DateOnlyState or DatedTextState, since any other type throws when its view
     * type is asked for.
     */
    public final ArrayList items;
    public final ListenerHolder listener;

    public ScanInfoAdapter(ListenerHolder listenerholder)
    {
        listener = listenerholder;
        items = new ArrayList();
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i)
    {
        // DateOnlyState yields 0 and DatedTextState yields 1; anything else throws
        // UnreachableBranchException.
        int viewType = 0;
        DatedState state = (DatedState)items.get(i);
        if (state instanceof DatedTextState)
        {
            ScanInfoViewType values[] = ScanInfoViewType.$VALUES;
            viewType = 1;
        } else
        {
            if (!(state instanceof DateOnlyState))
            {
                throw new UnreachableBranchException(false);
            }
            ScanInfoViewType values[] = ScanInfoViewType.$VALUES;
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder m0, int i)
    {
        ((BaseViewHolder)m0).bind((DatedState)items.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        // The view type is used as an index into ENTRIES. Ordinal 1 builds a scan row holder that
        // receives the shared listener, and ordinal 0 builds a year header holder.
        int ordinal = ((ScanInfoViewType)ScanInfoViewType.ENTRIES.get(i)).ordinal();
        BaseViewHolder holder;
        if (ordinal != 0)
        {
            if (ordinal != 1)
            {
                throw new UnreachableBranchException(false);
            }
            View view1 = Codecs.inflate(viewgroup, 2131624233, viewgroup, false);
            if (view1 == null)
            {
                // A null inflated root fails immediately with "rootView", before any cast is
                // attempted.
                throw new NullPointerException("rootView");
            }
            ScanInformationLineCell cell = (ScanInformationLineCell)view1;
            ScanInfoBinding binding = new ScanInfoBinding(cell, cell, false, 22);
            ListenerHolder listener = this.listener;
            holder = new ScanInfoViewHolder(binding, listener);
        } else
        {
            View view2 = Codecs.inflate(viewgroup, 2131624255, viewgroup, false);
            if (view2 == null)
            {
                throw new NullPointerException("rootView");
            }
            TextView textView = (TextView)view2;
            ScanInfoYearBinding binding = new ScanInfoYearBinding(textView, textView);
            holder = new DateViewHolder(binding);
        }
        return holder;
    }
}
