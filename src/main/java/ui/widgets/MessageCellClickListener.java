/*
 * On click, restarts a MessageCell's image load: it shows the progress bar, hides the relaunch and
 * overlay views, refreshes the group visibility and asks the cell to load item again with the
 * stored flag and listener.
 */
package ui.widgets;

import android.view.View;

import com.h43.jalrarix.ui_kit.MessageCell;

import binding.ScreenBinding;
import com.bumptech.glide.load.model.GlideUrl;


public final class MessageCellClickListener implements View.OnClickListener {
  public final MessageCell cell;
  public final GlideUrl item;
  public final boolean flag;
  public final ShimmerLoadListener listener;

  public MessageCellClickListener(MessageCell cell, GlideUrl item, boolean flag, ShimmerLoadListener listener) {
    this.cell = cell;
    this.item = item;
    this.flag = flag;
    this.listener = listener;
  }

  @Override
  public final void onClick(View it) {
    MessageCell cell = this.cell;
    ScreenBinding binding = cell.binding;
    binding.progressBar.setVisibility(0);
    binding.relaunch.setVisibility(8);
    binding.overlay.setVisibility(8);
    cell.updateGroupVisibility();
    // The same ShimmerLoadListener goes to every reload, so its first-failure state carries across
    // retries.
    cell.loadImageWithCache(item, flag, listener);
  }
}
