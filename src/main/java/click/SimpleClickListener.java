package click;

import android.view.View;

/**
 * The click listener AppointmentCellHolder puts on the action button of a row without an action
 * (kind 1): the button is hidden and clicks do nothing, so the listener of a previously bound
 * appointment is not kept. Kind 1 is the only kind any caller passes.
 */
public final class SimpleClickListener implements View.OnClickListener {

  public final int kind;

  public SimpleClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(View view) {
  }
}
