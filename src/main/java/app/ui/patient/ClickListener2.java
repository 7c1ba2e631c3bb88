/*
 * Forwards a tap on an expandable card's header (kind 0) or expand button (kind 1) to
 * callbacks.onPatientInfoAction with the card's item; both kinds make the same call.
 */
package app.ui.patient;

import android.view.View;

import app.events.GeneralInfo;

public final class ClickListener2 implements View.OnClickListener {
        public final int kind;
        public final ExpandableCardViewHolder owner;
        public final GeneralInfo item;

    public ClickListener2(ExpandableCardViewHolder owner, GeneralInfo item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

        @Override
        public final void onClick(View v) {
            if (this.kind != 0) {
                owner.callbacks.onPatientInfoAction(item);
            } else {
                owner.callbacks.onPatientInfoAction(item);
            }
        }
    }
