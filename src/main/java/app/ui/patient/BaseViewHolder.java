/*
 * Base for the patient-info list holders; the adapter calls bind on every holder, and this default
 * does nothing for static rows.
 */
package app.ui.patient;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.events.BaseEquality;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void bind(BaseEquality item) {}
    }
