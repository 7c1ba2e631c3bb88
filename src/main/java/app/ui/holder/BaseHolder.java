package app.ui.holder;

import android.view.View;

import agenda.item.BooleanState;

import androidx.recyclerview.widget.m0_2;

/**
 * Subclasses read state in bind and return early when it is null. enabled defaults to true.
 */
public abstract class BaseHolder extends m0_2 {
  public BooleanState state;
  public boolean enabled = true;

  public BaseHolder(View itemView) {
    super(itemView);
  }

  public abstract void bind();
}
