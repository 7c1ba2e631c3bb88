/*
 * Fills one gallery row from a ScanInfo. The subtitle shows the scan date, and the title shows the
 * aligner index and doubles as a badge. The icon marks the current comparison, and a click runs
 * ClickHandler kind 0. Text and visibility of each view are set on every bind in both cases, so a
 * recycled row keeps nothing from its previous scan.
 */
package app.multiplex;

import android.widget.TextView;

import agenda.item.ScanInfo;
import androidx.core.view.ViewKt;
import app.dispatch8.ActionDispatcher;
import app.messaging.AlignerAction;
import app.tooth.support.DateFormatHolder;
import app.tooth.support.DateUtils2;
import binding.HeaderBinding;
import resources.cache.UnreachableBranchException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public final class ScanViewHolder extends BaseViewHolder2 {
    public final HeaderBinding binding;
    public final ActionDispatcher host;
    public final DateFormat dateFormat;

    public ScanViewHolder(HeaderBinding binding, ActionDispatcher dispatcher) {
        super(binding.root);
        this.binding = binding;
        this.host = dispatcher;
        DateFormat sharedFormat = DateFormatHolder.MEDIUM_UTC_DATE_FORMAT;
        // Uses the LONG date style in the default locale in effect when the holder is created.
        this.dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
    }

    @Override
    public final void bind(ScanInfo scanInfo) {
        HeaderBinding binding = this.binding;

        TextView dater = binding.subtitleView;

        SimpleDateFormat safeFormatter = DateUtils2.ISO_DATE_TIME;
        DateFormat dateFormat = this.dateFormat;
        dater.setText(dateFormat.format(scanInfo.date));

        // badgeShown and b stay null until their branch runs, so they serve as flags for whether
        // it did.
        kotlin.Unit badgeShown = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Number idx = scanInfo.alignerIndex;
        kotlin.Unit b;

        if (idx != null) {
            int ai = idx.intValue();

            TextView a = binding.titleView;
            String pattern = binding.root.getContext().getString(2132017237);
            Object[] vargs = {ai};
            // String.format uses the default locale, so the index digits follow that locale.
            String formatted = String.format(pattern, Arrays.copyOf(vargs, vargs.length));
            a.setText(formatted);

            b = unit;
        } else {
            b = null;
        }

        // With no aligner index the title is cleared, so a recycled row shows no stale number.
        if (b == null) {
            binding.titleView.setText("");
        }

        boolean visible = scanInfo.currentComparison;

        if (visible) {
            // 0 is View.VISIBLE; both states are set because holders are reused.
            binding.iconView.setVisibility(0);
        } else {
            ViewKt.setGone(binding.iconView, true);
        }

        // A new listener on each bind ties the click to this scan, not to the one the holder
        // showed before.
        binding.root.setOnClickListener(new ClickHandler(this, 0, scanInfo));

        AlignerAction action = scanInfo.goLiveInstruction;

        if (action != null) {
            // The badge background depends on the aligner action.
            int ordinal = action.ordinal();
            int background;
            // Ordinal 0 takes one drawable, and ordinals 1 and 2 share another; any further
            // ordinal throws UnreachableBranchException.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    throw new UnreachableBranchException(false);
                }
                background = 2131230946;
            } else {
                background = 2131230950;
            }

            binding.titleView.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(binding.root.getContext(), background));
            ViewKt.setGone(binding.imageView, true);
            binding.titleView.setVisibility(0);
            badgeShown = unit;
        }

        if (badgeShown == null) {
            // With no instruction, the title is hidden even if an index was written into it, and
            // the image shows instead.
            ViewKt.setGone(binding.titleView, true);
            binding.imageView.setVisibility(0);
        }
    }
}
