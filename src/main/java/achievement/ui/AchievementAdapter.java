/*
 * A RecyclerView list adapter that shows two kinds of rows, progress badge cells and title text
 * rows, diffed through one shared callback. getItemViewType turns each item's class into a number,
 * onCreateViewHolder uses that number to pick a BeforeAfterInfo entry and inflate the matching
 * layout, and onBindViewHolder hands the item to the holder's bind. Each progress holder created
 * here gets the function from the constructor, so a tap on a badge reports its state.
 */
package achievement.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.domain.user.Codecs;
import app.message.ui.PreviewDiffCallback;
import app.stream.ResultHolder;
import app.stream.WrapperHolder;
import app.milestone.BadgeState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import resources.cache.UnreachableBranchException;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.R;
import com.h43.jalrarix.ui_kit.ProgressBadgeCell;

import java.util.Objects;

public final class AchievementAdapter extends ListAdapter {
    /**
     * One diff callback instance is shared by every adapter of this class.
     */
    public static final PreviewDiffCallback DIFF_CALLBACK = new PreviewDiffCallback(10);
    /**
     * Called with a badge's state when its progress cell is tapped.
     */
    public final Function1<BadgeState, Unit> imageLoader;

    public AchievementAdapter(Function1<BadgeState, Unit> callbackDispatcher) {
        super(DIFF_CALLBACK);
        this.imageLoader = callbackDispatcher;
    }

    @Override
    public final int getItemViewType(int i) {
        ListItem listItem = (ListItem) getItem(i);
        // Text rows are type 1 and progress rows type 0. onCreateViewHolder reads these numbers
        // back as BeforeAfterInfo entries, so the two methods must stay in step.
        if (listItem instanceof TextItem) {
            return 1;
        }
        if (listItem instanceof ProgressItem) {
            return 0;
        }
        // Any other ListItem subclass has no row type and throws.
        throw new UnreachableBranchException(false);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Holder and item match because the holder was created for the type this same item
        // produced.
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        ListItem listItem = (ListItem) getItem(i);
        baseViewHolder.bind(listItem);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int ordinal = ((BeforeAfterInfo) BeforeAfterInfo.ENTRIES.get(i)).ordinal();
        if (ordinal == 0) {
            View h = Codecs.inflate(viewGroup, R.layout.cell_progress_badge, viewGroup, false);
            // The inflated root is cast straight to ProgressBadgeCell, so the layout's root must
            // be that view.
            Objects.requireNonNull(h, "rootView");
            return new ProgressBadgeViewHolder(new ResultHolder((ProgressBadgeCell) h), this.imageLoader);
        }
        // Ordinals other than 0 and 1 have no layout and throw.
        if (ordinal != 1) {
            throw new UnreachableBranchException(false);
        }
        // The title layout's root must be a TextView for the cast below.
        View h2 = Codecs.inflate(viewGroup, R.layout.cell_badge_title, viewGroup, false);
        Objects.requireNonNull(h2, "rootView");
        return new TextViewHolder(new WrapperHolder(0, (TextView) h2));
    }
}
