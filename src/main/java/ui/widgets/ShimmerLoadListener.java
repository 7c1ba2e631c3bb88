package ui.widgets;

import com.h43.jalrarix.ui_kit.MessageCell;

import binding.ScreenBinding;
import drawables.ContextDrawables;
import functions.Action;
import imageload.LoadException;
import imagerequest.ImageLoadOptions;
import imagetarget.DataSource;

public final class ShimmerLoadListener implements ImageLoadOptions {
  /**
   * Set on the first failure and never reset, not even by a later success.
   */
  public boolean loadedOnce;
  public final MessageCell cell;
  public final Action onSuccess;
  public final Action onFailure;

  public ShimmerLoadListener(MessageCell cell, Action onSuccess, Action onFailure) {
    this.cell = cell;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public final void onResourceReady(Object resource, Object model, DataSource dataSource, boolean firstResource) {
    MessageCell cell = this.cell;
    ScreenBinding binding = cell.binding;
    // The shimmer is stopped as well as hidden on both paths; group visibility is refreshed after
    // each change.
    binding.shimmer.stopShimmer();
    binding.shimmer.setVisibility(8);
    binding.progressBar.setVisibility(8);
    cell.updateGroupVisibility();
    // The second argument is false on success and true on failure.
    MessageCell.applySelection(cell, false);
    ScreenBinding cellBinding = cell.binding;
    cellBinding.thumbnail.setVisibility(0);
    cell.updateGroupVisibility();
    cellBinding.thumbnail.setBackground(ContextDrawables.getDrawable(cell.getContext(), 2131099840));
    this.onSuccess.invoke();
  }

  @Override
  public final boolean onLoadFailed(LoadException exception, Object model) {
    MessageCell cell = this.cell;
    ScreenBinding binding = cell.binding;
    binding.shimmer.stopShimmer();
    binding.shimmer.setVisibility(8);
    binding.progressBar.setVisibility(8);
    cell.updateGroupVisibility();
    MessageCell.applySelection(cell, true);
    // The failure callback only fires from the second failure on.
    if (this.loadedOnce) {
      this.onFailure.invoke();
    }

    this.loadedOnce = true;
    // Always returns false, whether or not onFailure ran.
    return false;
  }
}
