/*
 * Runs a stored Function0 when a view is clicked, using a fixed index to choose which widget class
 * field is read first. The index and the action are set once in the constructor. onClick switches
 * on the index, and every branch, the default included, invokes the action exactly once. So an
 * index outside 0 to 28 still runs the action, with no field read.
 */
package app.ui.listener;

import android.view.View;

import com.h43.jalrarix.ui.widget.DMToolbar;
import com.h43.jalrarix.ui_kit.ActionOneLineCell;
import com.h43.jalrarix.ui_kit.ActionTwoLineCell;
import com.h43.jalrarix.ui_kit.ActionTwoLineCellBadge;
import com.h43.jalrarix.ui_kit.ActionTwoLineCellFlat;
import com.h43.jalrarix.ui_kit.AppBar;
import com.h43.jalrarix.ui_kit.Banner;
import com.h43.jalrarix.ui_kit.ComposeText;
import com.h43.jalrarix.ui_kit.CounterCard;

import kotlin.jvm.functions.Function0;


public final class IndexedClickListener implements android.view.View.OnClickListener {
    /**
     * position becomes the switch key and elementIndex becomes the action run on every click;
     * neither is checked here.
     */
    public IndexedClickListener(int position, Function0 elementIndex) {
        this.actionIndex = position;
        this.action = elementIndex;
    }

    /**
     * Picks one case of onClick. For example, 5 reads ActionTwoLineCellBadge.$stable before the
     * action runs, and 40 falls through to default.
     */
    public final int actionIndex;
    /**
     * The callback that every case ends by invoking; it takes no arguments.
     */
    public final Function0 action;

    // Each case reads a static field of the owning widget (forcing its class initialization) before running the action.
    @Override
    public final void onClick(View view) {
        // Indexes map to widgets in runs: 0 DMToolbar, 1 to 3 ActionOneLineCell, 4
        // ActionTwoLineCell, 5 ActionTwoLineCellBadge, 6 ActionTwoLineCellFlat, 7 to 21 AppBar, 22
        // to 26 Banner, 27 ComposeText, 28 CounterCard.
        switch (this.actionIndex) {
            case 0: {
                int stable = DMToolbar.$stable;
                // The action's return value is discarded; only its side effects count.
                action.invoke();
                break;
            }
            case 1: {
                int stable = ActionOneLineCell.$stable;
                action.invoke();
                break;
            }
            case 2: {
                int stable = ActionOneLineCell.$stable;
                action.invoke();
                break;
            }
            case 3: {
                int stable = ActionOneLineCell.$stable;
                action.invoke();
                break;
            }
            case 4: {
                int stable = ActionTwoLineCell.$stable;
                action.invoke();
                break;
            }
            case 5: {
                int stable = ActionTwoLineCellBadge.$stable;
                action.invoke();
                break;
            }
            case 6: {
                int stable = ActionTwoLineCellFlat.$stable;
                action.invoke();
                break;
            }
            case 7: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 8: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 9: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 10: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 11: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 12: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 13: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 14: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 15: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 16: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 17: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 18: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 19: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 20: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            case 21: {
                int stable = AppBar.$stable;
                action.invoke();
                break;
            }
            // Cases 22 to 26 read the Banner.Companion object rather than a $stable int, and the
            // local is never used.
            case 22: {
                Banner.Companion companion = Banner.Companion;
                action.invoke();
                break;
            }
            case 23: {
                Banner.Companion companion = Banner.Companion;
                action.invoke();
                break;
            }
            case 24: {
                Banner.Companion companion = Banner.Companion;
                action.invoke();
                break;
            }
            case 25: {
                Banner.Companion companion = Banner.Companion;
                action.invoke();
                break;
            }
            case 26: {
                Banner.Companion companion = Banner.Companion;
                action.invoke();
                break;
            }
            case 27: {
                int stable = ComposeText.$stable;
                action.invoke();
                break;
            }
            case 28: {
                int stable = CounterCard.$stable;
                action.invoke();
                break;
            }
            // Reached for negative indexes and for any index above 28; the action still runs, with
            // no widget field read first.
            default:
                action.invoke();
        }
    }
}
