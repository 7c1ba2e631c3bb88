/*
 * Static tables that translate enum ordinals into small case numbers for the branching in
 * NotificationFactory.toDatedTextState. Only the AlignerAction table is exposed, through
 * $SwitchMap$app$aligner$AlignerAction.
 */
package app.storage;

import app.messaging.AlignerAction;

public abstract class NotificationKindMap {
   public static final int[] $SwitchMap$app$aligner$AlignerAction;

   static {
      // Maps enum ordinals to the case numbers used by the switch in NotificationFactory.
      int[] statusMapping = new int[6];
      try {
         statusMapping[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         statusMapping[2] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         statusMapping[4] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         statusMapping[5] = 4;
      } catch (NoSuchFieldError e) {}
      // The table has one slot per AlignerAction value, so every ordinal can index it. Ordinals
      // above 2 keep the default 0 and fall to the last branch in toDatedTextState.
      int[] actionMapping = new int[AlignerAction.values().length];
      try {
         actionMapping[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         actionMapping[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         actionMapping[2] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$aligner$AlignerAction = actionMapping;
   }
}
