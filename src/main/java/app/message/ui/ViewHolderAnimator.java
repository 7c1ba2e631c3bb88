/*
 * Item animator that, depending on kind, lets one audio holder type be reused in place when its
 * item updates and skips the change animation for it. Kind 0 applies this to AudioMessageBinder
 * and any other kind to AudioMessageBinder2; all other holders keep DefaultItemAnimator's
 * behaviour.
 */
package app.message.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ViewHolderAnimator extends DefaultItemAnimator {

    public final int kind;

    public ViewHolderAnimator(int i) {
        this.kind = i;
    }

    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder, List list) {
        // Allowing reuse lets an updated audio row keep the same holder; other holders fall back
        // to the default rule.
        switch (kind) {
            case 0:
                return (holder instanceof AudioMessageBinder) || super.canReuseUpdatedViewHolder(holder, list);
            default:
                return (holder instanceof AudioMessageBinder2) || super.canReuseUpdatedViewHolder(holder, list);
        }
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        switch (kind) {
            case 0:
                boolean alreadyRunning;
                // When the same audio holder is both old and new, the animation is finished at
                // once and false tells RecyclerView nothing is pending; any other change gets the
                // default change animation.
                if (!oldHolder.equals(newHolder) || !(oldHolder instanceof AudioMessageBinder)) {
                    alreadyRunning = super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
                } else {
                    dispatchAnimationFinished(oldHolder);
                    alreadyRunning = false;
                }
                return alreadyRunning;
            default:
                boolean alreadyRunning2;
                if (!oldHolder.equals(newHolder) || !(oldHolder instanceof AudioMessageBinder2)) {
                    alreadyRunning2 = super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
                } else {
                    dispatchAnimationFinished(oldHolder);
                    alreadyRunning2 = false;
                }
                return alreadyRunning2;
        }
    }
}
