/*
 * Glide listener for a MessageCell image: both outcomes stop and hide the shimmer and progress
 * bar, then success shows the image, makes the cell not selectable and calls onSuccess, while
 * failure makes it selectable and may call onFailure.
 */
package ui.widgets;

import com.h43.jalrarix.ui_kit.MessageCell;

import binding.ScreenBinding;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.functions.Function0;

public final class ShimmerLoadListener implements RequestListener<Drawable> {
  /**
   * Set on the first failure and never reset, not even by a success; for example fail, succeed,
   * fail calls onFailure once, on that second failure.
   */
  public boolean loadedOnce;
  public final MessageCell cell;
  public final Function0 onSuccess;
  public final Function0 onFailure;

  public ShimmerLoadListener(MessageCell cell, Function0 onSuccess, Function0 onFailure) {
    this.cell = cell;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean firstResource) {
    MessageCell cell = this.cell;
    ScreenBinding binding = cell.binding;
    binding.shimmer.stopShimmer();
    binding.shimmer.setVisibility(8);
    binding.progressBar.setVisibility(8);
    // updateGroupVisibility runs after each batch of visibility changes: once after hiding the
    // indicators and again after showing the image.
    cell.updateGroupVisibility();
    MessageCell.setSelectable(cell, false);
    ScreenBinding cellBinding = cell.binding;
    cellBinding.image.setVisibility(0);
    cell.updateGroupVisibility();
    cellBinding.image.setBackground(ContextCompat.getDrawable(cell.getContext(), 2131099840));
    this.onSuccess.invoke();
    // Returning false lets Glide put the drawable into the target.
    return false;
  }

  @Override
  public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean firstResource) {
    MessageCell cell = this.cell;
    ScreenBinding binding = cell.binding;
    binding.shimmer.stopShimmer();
    binding.shimmer.setVisibility(8);
    binding.progressBar.setVisibility(8);
    cell.updateGroupVisibility();
    MessageCell.setSelectable(cell, true);
    // The failure callback only fires from the second failure on.
    if (this.loadedOnce) {
      this.onFailure.invoke();
    }

    this.loadedOnce = true;
    return false;
  }
}
