/*
 * Shows a GeneralInfo as a card whose header and button report taps, with a photo section holding
 * a nested list of events. The constructor wires that nested list once; bind applies the expanded
 * or collapsed look and reattaches click listeners that pass the item to the dispatcher.
 */
package app.ui.patient;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import support.ExpandableCardBinding;

import app.events.BaseEquality;
import app.events.GeneralInfo;
import app.dispatch8.ActionDispatcher;
import app.ui.notifications.ItemAdapter;

import listeners.PhotoCardClickListener;

public final class ExpandableCardViewHolder extends BaseViewHolder {
        public final ExpandableCardBinding binding;
        public final ItemAdapter adapter;
        public final ActionDispatcher callbacks;

        public ExpandableCardViewHolder(ExpandableCardBinding binding, ActionDispatcher callbacks) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
            this.callbacks = callbacks;

            // One adapter lives for the holder's lifetime and is refilled on each expanded bind.
            adapter = new ItemAdapter(new PhotoCardClickListener(15, this));

            RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
            recyclerView.getContext();
            // A layout manager that refuses vertical scrolling, plus disabled nested scrolling,
            // leaves scrolling to the outer list.
            recyclerView.setLayoutManager(new NonScrollingLayoutManager(LinearLayoutManager.VERTICAL));
            recyclerView.setNestedScrollingEnabled(false);
            // No item animator, so refilling the nested list on rebinds shows no change
            // animations.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public final void bind(BaseEquality item) {
            final GeneralInfo generalInfo = (GeneralInfo) item;
            final ImageButton expandButton = (ImageButton) binding.expandButton;
            // Expanded rotates the button 90 degrees and shows the photo card and both dividers;
            // collapsed resets rotation to 0 and hides them.
            expandButton.setRotation(generalInfo.getExpanded() ? 90f : 0f);
            ((MaterialCardView) binding.photoCard).setVisibility(generalInfo.getExpanded() ? View.VISIBLE : View.GONE); //photoCard
            ((View) binding.headDivider).setVisibility(generalInfo.getExpanded() ? View.VISIBLE : View.GONE); //headDivider
            ((View) binding.bottomDivider).setVisibility(generalInfo.getExpanded() ? View.VISIBLE : View.GONE); //bottomDivider
            if (generalInfo.getExpanded()) {
                // Collapsed binds skip submitList, so the adapter keeps its last list while
                // hidden.
                adapter.submitList((java.util.List) generalInfo.getEvents());
            }
            ((ConstraintLayout) binding.header).setOnClickListener(new ClickListener2(this, generalInfo, 0));
            ((ImageButton) binding.expandButton).setOnClickListener(new ClickListener2(this, generalInfo, 1));
        }
    }
