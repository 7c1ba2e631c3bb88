/*
 * Holder for rows with no data to bind; bind stays a no-op.
 */
package app.ui.patient;

import android.view.View;

public final class SimpleViewHolder extends BaseViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
