/*
 * Flow collector for a tab whose kind picks what it mirrors. Kind 0 maps each TransferEvent to one
 * item of the check group and checks it, and any other kind enables or disables the action button
 * from a Boolean. Both return Unit and leave the view alone when the binding or view is absent.
 */
package app.scan;

import android.view.View;
import android.widget.Button;

import com.h43.jalrarix.ui_kit.CheckableGroup;

import app.dialog.OpenHelperCallbacks;

import app.milestone.TransferEvent;

import resources.cache.UnreachableBranchException;

import kotlin.coroutines.Continuation;

import app.core.UnitValue;
import kotlinx.coroutines.flow.FlowCollector;

public final class CheckableStateCollector implements FlowCollector<Object> {
   public final int kind;
   public final BaseTab owner;

   public CheckableStateCollector(BaseTab owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch(this.kind) {
      case 0: {
         TransferEvent event = (TransferEvent)value;
         OpenHelperCallbacks binding = this.owner.binding;
         CheckableGroup group;
         if (binding != null) {
            group = (CheckableGroup)binding.checkGroup;
         } else {
            group = null;
         }

         // The event ordinal is examined only when the group exists, so an unbound tab ignores
         // even an unexpected ordinal. Ordinals 0 to 2 each select one resource ID, and any other
         // throws UnreachableBranchException.
         if (group != null) {
            int itemId;
            switch(event.ordinal()) {
            case 0:
               itemId = 2131427512;
               break;
            case 1:
               itemId = 2131427448;
               break;
            case 2:
               itemId = 2131428391;
               break;
            default:
               throw new UnreachableBranchException(false);
            }

            group.setCheckedItem(itemId);
         }

         return UnitValue.INSTANCE;
      }
      default: {
         boolean enabled = (Boolean)value;
         OpenHelperCallbacks binding = this.owner.binding;
         View actionButton;
         if (binding != null) {
            actionButton = (Button)binding.actionButton;
         } else {
            actionButton = null;
         }

         if (actionButton != null) {
            actionButton.setEnabled(enabled);
         }

         return UnitValue.INSTANCE;
      }
      }
   }
}
