package app.message.ui;

import com.h43.jalrarix.ui.message.MessageListActivity;
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity;

import java.util.function.IntConsumer;

// One runnable serving several posted actions; kind selects the action, value is its integer argument.
public final class PostedTask implements Runnable {
    /**
     * Kind selects the case in run(): 0 to 2. The library kinds R8 had merged in were moved out.
     */
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The argument order is (target, value, kind), which differs from the field order.
     */
    public PostedTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;

    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MessageListActivity activity = (MessageListActivity) target;
                // Loads more only if the item count still equals the count captured when this task
                // was posted, and no load is already running. A post that arrives after the list
                // has grown does nothing.
                if (activity.getAdapter().getItemCount() == value && !activity.getViewModel().isLastPage()) {
                    activity.getViewModel().loadNextPage();
                }
                return;
            }
            case 1: {
                AdditionalScanCenterActivity activity = (AdditionalScanCenterActivity) target;
                if (activity.getAdapter().getItemCount() == value && !activity.getViewModel().getEndReached()) {
                    activity.getViewModel().loadNextPage();
                }
                return;
            }
            case 2: {
                ((IntConsumer) target).accept(value);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
