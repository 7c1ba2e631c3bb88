/*
 * Base RecyclerView holder: callers set state and enabled, then call bind(), which each subclass
 * implements by casting state to the type it expects.
 */
package app.ui.holder;

import android.view.View;

import agenda.item.BooleanState;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
  public BooleanState state;
  public boolean enabled = true;

  public BaseHolder(View itemView) {
    super(itemView);
  }

  public abstract void bind();
}
