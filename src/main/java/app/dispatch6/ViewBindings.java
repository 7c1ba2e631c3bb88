/*
 * Applies a badge state's icon, colors and progress to a circular progress indicator or an image
 * view, through the BadgeColors that StateIconMapper derives from the state.
 */
package app.dispatch6;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.widget.ImageView;

import app.milestone.BadgeState;
import app.milestone.HiddenItemState;
import app.milestone.Marker;
import app.ui.icons.StateIconMapper;
import badge.BadgeColors;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.core.content.ContextCompat;

public abstract class ViewBindings {
   public static final void bindProgress(CircularProgressIndicator indicator, BadgeState state) {
      BadgeColors colors = StateIconMapper.INSTANCE.createItemState(state);
      // The icon becomes the indicator's foreground drawable, drawn over the progress ring.
      indicator.setForeground(ContextCompat.getDrawable(indicator.getContext(), colors.iconRes));
      Resources.Theme theme = indicator.getContext().getTheme();
      Integer colorAttr = colors.iconTint;
      Number indicatorColor;
      if (colorAttr != null) {
         indicatorColor = ThemeColors.resolveColor(theme, colorAttr);
      } else {
         indicatorColor = null;
      }

      // With no tint attribute, or none resolved, the indicator keeps its current color.
      if (indicatorColor != null) {
         indicator.setIndicatorColor(indicatorColor.intValue());
      }

      Number backgroundColor = colors.resolveBackgroundColor(indicator.getContext().getTheme());
      if (backgroundColor != null) {
         indicator.setBackgroundTintList(ColorStateList.valueOf(backgroundColor.intValue()));
      }

      // A HiddenItemState fills toward its milestone value, with null progress shown as 0; a
      // Marker shows a full 1 of 1; other states leave max and progress as they were.
      if (state instanceof HiddenItemState) {
         HiddenItemState hiddenState = (HiddenItemState)state;
         indicator.setMax(hiddenState.getMilestone().getValue());
         Integer progress = hiddenState.getProgress();
         indicator.setProgress(progress != null ? progress.intValue() : 0);
      } else if (state instanceof Marker) {
         indicator.setMax(1);
         indicator.setProgress(1);
      }

   }

   public static final void bindIcon(ImageView view, BadgeColors colors) {
      view.setImageResource(colors.iconRes);
      // Only the icon and background tint are set here; a null background color leaves the view's
      // tint unchanged.
      Number backgroundColor = colors.resolveBackgroundColor(view.getContext().getTheme());
      if (backgroundColor != null) {
         view.setBackgroundTintList(ColorStateList.valueOf(backgroundColor.intValue()));
      }

   }
}
