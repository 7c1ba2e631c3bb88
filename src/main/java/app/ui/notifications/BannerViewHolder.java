/*
 * Binds two kinds of notice row, chosen by which constructor built the holder. Kind 0 is an error
 * banner that shows an offline or a failed message depending on the error state's type. Kind 1 is
 * a status row on the scan-permission layout that shows an in-progress message with its other
 * views hidden. ItemAdapter creates kind 0 for error states and kind 1 for dismiss states, then
 * calls bind with the row's event.
 */
package app.ui.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.h43.jalrarix.R;
import com.h43.jalrarix.ui_kit.Banner;

import agenda.item.Event;
import agenda.item.EventErrorState;
import app.scan.ui3.IntHasher;
import app.scan.ui3.ScanPermissionsController;
import app.stream.ResultHolder;
import resources.cache.UnreachableBranchException;

public final class BannerViewHolder extends BaseViewHolder {
    /**
     * Set only by the constructors: 0 for the ResultHolder banner and 1 for the
     * ScanPermissionsController row. bind casts binding according to this value.
     */
    public final int kind;
    public final Object binding;

    public BannerViewHolder(ScanPermissionsController bind) {
        super((ConstraintLayout) bind.first);
        this.kind = 1;
        this.binding = bind;
    }

    public BannerViewHolder(ResultHolder bind) {
        super((Banner) bind.banner);
        this.kind = 0;
        this.binding = bind;
    }

    @Override
    public final void bind(Event event) {
        switch (this.kind) {
            case 0:
                EventErrorState errorState = (EventErrorState) event;

                String text = null;
                // Only results 0 and 1 have a message; any other value throws, so a new error type
                // needs its own case here.
                switch (IntHasher.ordinal(errorState.errorType)) {
                    case 0:
                        text = this.rootView.getContext().getString(R.string.scanning_introduction_offline_info);
                        break;
                    case 1:
                        text = this.rootView.getContext().getString(R.string.scanning_introduction_failed_info);
                        break;
                    default:
                        throw new UnreachableBranchException(false);
                }

                ((Banner) ((ResultHolder) this.binding).banner).setText(text);
                return;
            default:
                // Every kind other than 0 lands here. This layout is the same one notification
                // rows use, so its icon, spinner and action button are hidden to leave only the
                // message.
                ScanPermissionsController controller = (ScanPermissionsController) this.binding;
                ((TextView) controller.fifth).setText(((ConstraintLayout) controller.first).getContext().getString(R.string.scanning_undergoing_information));

                ((ImageView) controller.third).setVisibility(View.GONE);
                ((ProgressBar) controller.sixth).setVisibility(View.GONE);
                ((ImageView) controller.second).setVisibility(View.GONE);
                return;
        }
    }
}
