/*
 * One holder type serves three text rows, chosen by constructor: kind 2 for a DialogHandle title
 * row, 0 for a banner, 1 for a payment amount. Each bind override switches on kind and acts only
 * for its own layout. This matches the calls CellAdapter makes for TitleSection, InformationLabel
 * and Payment items.
 */
package cell;

import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.NumberFormat;
import java.util.Currency;

import dialog.DialogHandle;
import app.media2.ResultHolder;
import app.scan.ui3.IntHasher;
import binding.BannerBinding;
import resources.cache.UnreachableBranchException;

public final class SwitchableViewHolder extends CellViewHolder {
    public final int kind;
    public final Object binding;

    public SwitchableViewHolder(DialogHandle dialogHandle) {
        super((FrameLayout) dialogHandle.root);
        this.kind = 2;
        this.binding = dialogHandle;

    }

    public SwitchableViewHolder(BannerBinding bannerBinding) {
        super(bannerBinding.root);
        this.kind = 0;
        this.binding = bannerBinding;

    }

    public SwitchableViewHolder(ResultHolder resultHolder) {
        super((ConstraintLayout) resultHolder.first);
        this.kind = 1;
        this.binding = resultHolder;

    }



    @Override
    public void bindAmount(double amount, Currency currency) {
        // Only the payment row (kind 1) formats; other kinds ignore the call.
        switch (this.kind) {
            case 1:
                ResultHolder holder = (ResultHolder) this.binding;

                ((ConstraintLayout) holder.first).getResources();
                // Uses the default locale's currency style with the given currency swapped in. For
                // example, 12.5 with euros in a US locale prints "€12.50".
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                numberFormat.setCurrency(currency);
                ((TextView) holder.second).setText(numberFormat.format(amount));
                return;
            default:
                return;
        }
    }

    @Override
    public void bindCategory(int category) {
        switch (this.kind) {
            case 0:
                BannerBinding binding1 = (BannerBinding) this.binding;
                String text;
                Resources resources = binding1.root.getResources();
                int imageResourceId;
                // IntHasher.ordinal must yield 0 or 1 for category. Each value picks a fixed text
                // and image, and any other value throws.
                switch (IntHasher.ordinal(category)) {
                    case 0:
                        text = resources.getString(2132018952);
                        imageResourceId = 2131231193;
                        break;
                    case 1:
                        text = resources.getString(2132018960);
                        imageResourceId = 2131231058;
                        break;
                    default:
                        throw new UnreachableBranchException(false);
                }
                // Image and text are both set on every bind, so a recycled banner never mixes the
                // two cases.
                binding1.imageView.setImageResource(imageResourceId);
                binding1.textView.setText(text);
                return;
            default:
                return;
        }


    }

    @Override
    public void bindStatus(int status) {
        switch (this.kind) {
            case 2:
                DialogHandle dialogHandle = (DialogHandle) this.binding;
                String text;
                Resources resources = ((FrameLayout) dialogHandle.root).getResources();

                // Five accepted values each pick one fixed string. Any other ordinal throws
                // instead of leaving the previous text.
                switch (IntHasher.ordinal(status)) {
                    case 0:
                        text = resources.getString(2132018939);
                        break;
                    case 1:
                        text = resources.getString(2132018951);
                        break;
                    case 2:
                        text = resources.getString(2132018948);
                        break;
                    case 3:
                        text = resources.getString(2132019195);
                        break;
                    case 4:
                        text = resources.getString(2132017408);
                        break;
                    default:
                        throw new UnreachableBranchException(false);
                }
                ((TextView) dialogHandle.textView).setText(text);
                return;
            default:
                return;
        }

    }
}
