/*
 * Binds one progress row's badge state into a ProgressBadgeCell. A HiddenItemState goes straight
 * to the cell's setProgress. A Marker is mapped to a BadgeUiModel whose progress is formatted into
 * its title string, and then the colors, indicator and label are set. Any other state leaves the
 * cell's content as it was. Every bind, whatever the state, replaces the click listener so that a
 * tap sends the current state to the callback.
 */
package achievement.ui;

import android.content.Context;
import android.widget.TextView;

import com.h43.jalrarix.ui_kit.ProgressBadgeCellBinding;
import app.dispatch6.ViewBindings;
import app.milestone.BadgeState;
import app.milestone.HiddenItemState;
import app.milestone.Marker;
import app.pool.BadgeUiModel;
import app.stream.ResultHolder;
import app.ui.icons.StateIconMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.h43.jalrarix.ui_kit.ProgressBadgeCell;

public final class ProgressBadgeViewHolder extends BaseViewHolder {
    /**
     * Wraps the cell that serves as this holder's root view.
     */
    public final ResultHolder binding;
    public final Function1<BadgeState, Unit> callbacks;

    public ProgressBadgeViewHolder(ResultHolder binding, Function1<BadgeState, Unit> callbacks) {
        super((ProgressBadgeCell) binding.value);
        this.binding = binding;
        this.callbacks = callbacks;
    }

    @Override
    public final void bind(ListItem item) {
        // The cast fails for anything but a ProgressItem. The adapter creates this holder only for
        // type 0 rows, which are ProgressItems.
        BadgeState badgeState = ((ProgressItem) item).getBadgeState();
        boolean hidden = badgeState instanceof HiddenItemState;
        ResultHolder resultHolder = this.binding;
        if (hidden) {
            ((ProgressBadgeCell) resultHolder.value).setProgress((HiddenItemState) badgeState);
        } else if (badgeState instanceof Marker) {
            ProgressBadgeCell cell = (ProgressBadgeCell) resultHolder.value;
            Marker marker = (Marker) badgeState;
            // Takes the single format argument, the badge's progress, which getString fills into
            // the title resource.
            Object[] formatArgs = new Object[1];
            BadgeUiModel badgeUi = BadgeUiMapper.INSTANCE.toBadgeUiModel(badgeState);
            Context context = ((ProgressBadgeCell) resultHolder.value).getContext();
            formatArgs[0] = badgeUi.getProgress();
            String title = context.getString(badgeUi.getTitle(), formatArgs);
            cell.applyColors(StateIconMapper.INSTANCE.createItemState(marker));
            ProgressBadgeCellBinding views = cell.getBinding();
            ViewBindings.bindProgress(views.indicator, marker);
            views.label.setText(title);
            // 0 is View.VISIBLE and 8 is View.GONE, so the text label shows and the percent view
            // is removed from layout.
            views.label.setVisibility(0);
            views.percent.setVisibility(8);
        }
        ((ProgressBadgeCell) resultHolder.value).setOnClickListener(() -> {
            // The lambda captures this bind's state, so a recycled holder reports the item it
            // currently shows.
            callbacks.invoke(badgeState);
            return Unit.INSTANCE;
        });
    }
}
