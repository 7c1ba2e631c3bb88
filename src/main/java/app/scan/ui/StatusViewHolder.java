/*
 * Holds one badge_detail row binding plus two tint lists built once per holder: the normal tint
 * from the theme attribute backgroundColorPrimary and the error tint from the actuallyRed color
 * resource. StatusAdapter applies these tints to the progress bar when binding.
 */
package app.scan.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch6.ThemeColors;
import com.h43.jalrarix.R;
import app.scheduling.BadgeDetailBinding;

public final class StatusViewHolder extends RecyclerView.ViewHolder {
    public final BadgeDetailBinding binding;
    public final ColorStateList errorTint;
    public final ColorStateList normalTint;

    public StatusViewHolder(BadgeDetailBinding badgeDetailBinding) {
        // The binding root becomes itemView, so the colors below are resolved against that view's
        // context and theme.
        super((ConstraintLayout) badgeDetailBinding.root);
        this.binding = badgeDetailBinding;
        View view = this.itemView;
        int resolveColor = ThemeColors.resolveColor(view.getContext().getTheme(), R.attr.backgroundColorPrimary);
        Context context = view.getContext();
        int i = R.color.actuallyRed;
        this.errorTint = ColorStateList.valueOf(context.getColor(i));
        this.normalTint = ColorStateList.valueOf(resolveColor);
    }
}
