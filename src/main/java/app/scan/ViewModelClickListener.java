package app.scan;

import android.view.View;

/**
 * Kind 0 forwards the click to onPrimaryClick; any other kind forwards it to onSecondaryClick on
 * the owner's view model.
 */
public final class ViewModelClickListener implements View.OnClickListener {
   public final int kind;
   public final OptionsFragment owner;

   public ViewModelClickListener(OptionsFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.owner.getViewModel().onPrimaryClick();
         break;
      default:
         this.owner.getViewModel().onSecondaryClick();
      }

   }
}
