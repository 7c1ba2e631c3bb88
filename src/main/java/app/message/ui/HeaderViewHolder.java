/*
 * Holder for two kinds of non-message rows, chosen by constructor: a date header (viewType 0) that
 * formats the marker's date, and a loading-error row (viewType 1) with a message and an action
 * button. The holder and extra fields change meaning with viewType, so bind casts them to match.
 */
package app.message.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.layouts.ItemScanRowBinding;
import app.dispatch.CallbackAdapter;
import app.events.DateTitle;
import app.events.LoadingErrorState;
import app.events.Marker;
import app.tooth.support.DateFormatHolder;
import app.tooth.support.DateUtils2;


import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class HeaderViewHolder extends BaseViewHolder {

    public final int viewType;
    /**
     * A MessageRowBinding for viewType 0, or an ItemScanRowBinding for viewType 1.
     */
    public final Object holder;
    /**
     * A medium-style date formatter (DateFormat.MEDIUM) for viewType 0, or the CallbackAdapter for
     * viewType 1.
     */
    public final Object extra;

    public HeaderViewHolder(MessageRowBinding binding) {
        super((TextView) binding.root);
        this.viewType = 0;
        this.holder = binding;
        DateFormat mediumUtcDateFormat = DateFormatHolder.MEDIUM_UTC_DATE_FORMAT;
        this.extra = DateFormat.getDateInstance(2);
    }

    public HeaderViewHolder(ItemScanRowBinding binding, CallbackAdapter listener) {
        super((LinearLayout) binding.root);
        this.viewType = 1;
        this.holder = binding;
        this.extra = listener;
    }

    @Override
    public final void bind(Marker marker) {
        switch (this.viewType) {
            case 0:
                DateTitle dateTitle = (DateTitle) marker;
                TextView textView = (TextView)((MessageRowBinding) this.holder).content;
                SimpleDateFormat isoDateTime = DateUtils2.ISO_DATE_TIME;
                textView.setText(((DateFormat) this.extra).format(dateTitle.getDate()));
                break;

            default:
                // Any viewType other than 0 is bound as an error row; the text depends on the
                // state's maintenance flag, and the button click goes to ViewClickDispatcher with
                // code 2 and this holder.
                LoadingErrorState state = (LoadingErrorState) marker;
                ItemScanRowBinding itemRowBinding = (ItemScanRowBinding) holder;
                ((TextView) itemRowBinding.messageText).setText(state.maintenance ?
                    itemView.getContext().getString(2132018426) :
                    itemView.getContext().getString(2132018461));
                ((Button) itemRowBinding.actionButton).setOnClickListener(new ViewClickDispatcher(2, this));
        }
    }
}
