/*
 * Holder for the loading-error row: bind shows a fixed string resource and attaches a
 * ViewClickDispatcher built with this holder to the button.
 */
package app.ui.patient;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.events.BaseEquality;
import app.events.LoadingErrorFalse;
import app.dispatch8.ActionDispatcher;
import app.message.ui.ViewClickDispatcher;

import app.layouts.ItemScanRowBinding;

public final class TextButtonViewHolder extends BaseViewHolder {
        public final ItemScanRowBinding binding;
        public final ActionDispatcher callbacks;

        public TextButtonViewHolder(ItemScanRowBinding binding, ActionDispatcher callbacks) {
            super((LinearLayout) binding.root);
            this.binding = binding;
            this.callbacks = callbacks;
        }

        @Override
        public final void bind(BaseEquality item) {
            // Throws ClassCastException for any item other than LoadingErrorFalse; the item's
            // contents are not otherwise read.
            final LoadingErrorFalse loadingErrorFalse = (LoadingErrorFalse) item;
            ((TextView) binding.text).setText(itemView.getContext().getString(2132018461));
            // A new listener on every bind replaces the previous one, so a recycled holder never
            // keeps an older listener.
            View.OnClickListener listener = new ViewClickDispatcher(9, this);
            ((Button) binding.button).setOnClickListener(listener);
        }
    }
