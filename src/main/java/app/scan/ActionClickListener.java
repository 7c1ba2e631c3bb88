/*
 * Click handler that runs the owner's primary action for kind 0 and its secondary action for every
 * other kind; each action is fetched at click time rather than at construction.
 */
package app.scan;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final ViewConfig owner;

   public ActionClickListener(ViewConfig owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.owner.getPrimaryAction().invoke();
         break;
      default:
         this.owner.getSecondaryAction().invoke();
      }

   }
}
