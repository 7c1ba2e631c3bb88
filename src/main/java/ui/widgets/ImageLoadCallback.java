package ui.widgets;

import android.widget.ProgressBar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.h43.jalrarix.ui_kit.Banner;
import com.h43.jalrarix.ui_kit.PreviewImageView;

import imageload.LoadException;
import imagerequest.ImageLoadOptions;
import imagetarget.DataSource;
import views.ControlViews;

public final class ImageLoadCallback implements ImageLoadOptions {
  public final int kind;
  public final Object target;

  public ImageLoadCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean onLoadFailed(LoadException exception, Object model) {
    // Kinds 0 to 2 cast target to PreviewImageView and only hide its progress bar. Any other kind
    // expects p_2, or the cast throws.
    switch (kind) {
      case 0: {
        ProgressBar progressBar = (ProgressBar) ((PreviewImageView) this.target).binding.accessoryView;
        progressBar.setVisibility(8);
        return false;
      }
      case 1: {
        ProgressBar progressBar = (ProgressBar) ((PreviewImageView) this.target).binding.accessoryView;
        progressBar.setVisibility(8);
        return false;
      }
      case 2: {
        ProgressBar progressBar = (ProgressBar) ((PreviewImageView) this.target).binding.accessoryView;
        progressBar.setVisibility(8);
        return false;
      }
      default: {
        // The target holds the shimmer placeholder and the banner it is replaced by.
        ControlViews callback = (ControlViews) ((com.google.firebase.messaging.p_2) this.target).Y;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) callback.primaryView;
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(8);
        Banner banner = (Banner) callback.trailingView;
        // On failure the banner is shown in place of the shimmer.
        banner.setVisibility(0);
        return false;
      }
    }
  }

  @Override
  public final void onResourceReady(Object resource, Object model, DataSource dataSource, boolean firstResource) {
    // This mirrors onLoadFailed, except that the banner is hidden on success. The shimmer is
    // stopped and hidden either way.
    switch (kind) {
      case 0: {
        ((ProgressBar) ((PreviewImageView) this.target).binding.accessoryView).setVisibility(8);
        return;
      }
      case 1: {
        ((ProgressBar) ((PreviewImageView) this.target).binding.accessoryView).setVisibility(8);
        return;
      }
      case 2: {
        ((ProgressBar) ((PreviewImageView) this.target).binding.accessoryView).setVisibility(8);
        return;
      }
      default: {
        ControlViews callback = (ControlViews) ((com.google.firebase.messaging.p_2) this.target).Y;
        Banner banner = (Banner) callback.trailingView;
        banner.setVisibility(8);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) callback.primaryView;
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(8);
      }
    }
  }
}
