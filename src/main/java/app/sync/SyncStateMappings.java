package app.sync;

import app.state.SyncState;

// Maps SyncState ordinals to switch case labels
public abstract class SyncStateMappings {
   public static final int[] $SwitchMap$app$state$SyncState;

   static {
      // The array length is the current number of SyncState constants. Ordinals 0 to 4 receive 1
      // to 5, and any further slots stay 0.
      int[] mapping = new int[SyncState.values().length];
      // Each store has its own NoSuchFieldError guard, so one failing entry leaves the others
      // filled.
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[4] = 5;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$state$SyncState = mapping;
   }
}
