package app.ui.patient;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
        public NonScrollingLayoutManager(int orientation) {
            super(orientation);
        }

        /**
         * p() always returns false here, whatever the layout state.
         */
        @Override
        public final boolean p() {
            return false;
        }
    }
