/*
 * Glide listener that updates loading indicators once an image request ends, chosen by kind. Kinds
 * 0 to 2 expect a PreviewImageView and just hide its progress bar on success or failure. Any other
 * kind expects a ControlViews holding a shimmer placeholder and a retry banner: failure stops and
 * hides the shimmer and shows the banner, while success hides both.
 */
package ui.widgets;

import android.widget.ProgressBar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.h43.jalrarix.ui_kit.Banner;
import com.h43.jalrarix.ui_kit.PreviewImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import app.loader.ControlViews;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Drawable> {
  public final int kind;
  /**
   * Cast by kind in both callbacks, so a mismatched object throws ClassCastException when the
   * request ends.
   */
  public final Object target;

  public ImageLoadCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean firstResource) {
    switch (kind) {
      case 0: {
        ProgressBar progressBar = (ProgressBar) ((PreviewImageView) this.target).binding.third;
        progressBar.setVisibility(8);
        return false;
      }
      case 1: {
        ProgressBar progressBar = (ProgressBar) ((PreviewImageView) this.target).binding.third;
        progressBar.setVisibility(8);
        return false;
      }
      case 2: {
        ProgressBar progressBar = (ProgressBar) ((PreviewImageView) this.target).binding.third;
        progressBar.setVisibility(8);
        return false;
      }
      default: {
        // The target holds the shimmer placeholder and the banner it is replaced by.
        ControlViews callback = (ControlViews) this.target;
        ShimmerFrameLayout shimmerFrameLayout = callback.getShimmerLayout();
        // The animation is stopped as well as hidden, so it does not keep running while gone.
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(8);
        Banner banner = callback.getRetryBanner();
        banner.setVisibility(0);
        // False lets Glide go on to the target's own failure handling, such as an error drawable
        // if one was set.
        return false;
      }
    }
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean firstResource) {
    switch (kind) {
      case 0: {
        ((ProgressBar) ((PreviewImageView) this.target).binding.third).setVisibility(8);
        return false;
      }
      case 1: {
        ((ProgressBar) ((PreviewImageView) this.target).binding.third).setVisibility(8);
        return false;
      }
      case 2: {
        ((ProgressBar) ((PreviewImageView) this.target).binding.third).setVisibility(8);
        return false;
      }
      // The banner is hidden here too, so a success after an earlier failure removes the retry
      // banner that failure showed.
      default: {
        ControlViews callback = (ControlViews) this.target;
        Banner banner = callback.getRetryBanner();
        banner.setVisibility(8);
        ShimmerFrameLayout shimmerFrameLayout = callback.getShimmerLayout();
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(8);
      }
    }
    // Like onLoadFailed, false lets Glide set the resource on the target.
    return false;
  }
}
