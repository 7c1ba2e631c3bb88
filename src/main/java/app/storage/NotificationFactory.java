/*
 * Base for the notification factories. It holds the scan notification channel spec, a
 * default-argument helper that forwards to AccountManager.selectAccount, and toDatedTextState.
 * toDatedTextState converts a PreviousScan into a DatedTextState. It branches first on the ordinal
 * of publicStatus, obtained through IntHasher.ordinal. For status 4 it then branches on
 * alignerAction, translated through NotificationKindMap. Most states use uploadDate. The status-5
 * state uses startDate. The result is null for any status other than 0, 2 and 4, unless the
 * status-5 condition holds.
 */
package app.storage;

import app.messaging.AlignerAction;
import app.domain.user.ChannelSpec;
import app.domain.user.PreviousScan;
import agenda.item.AppointmentDatedState;
import agenda.item.DatedTextState;
import agenda.item.EmptyDatedState;
import agenda.item.ErrorDatedState;
import agenda.item.LoadingDatedState;
import agenda.item.NextDatedState;
import agenda.item.ReadyDatedState;
import agenda.item.SavedDatedState;
import app.sync.ScanStore;

import java.util.Date;

public abstract class NotificationFactory {
   public static final ChannelSpec SCAN_CHANNEL = new ChannelSpec("notification_channel_scan", "scan");

   // Default-argument bridge: bit 2 of the mask replaces the flag with false.
   public static Object startScan$default(app.sync.AccountManager store, int accountId, boolean flag, kotlin.coroutines.Continuation completion, int mask) {
      // Whatever flag is passed, the third argument to selectAccount is always true.
      return store.selectAccount(accountId, (mask & 2) != 0 ? false : flag, true, completion);
   }

   /**
    * preferError only matters on the fallback path of status 4, where it selects ErrorDatedState
    * for type 1 scans.
    */
   public static final DatedTextState toDatedTextState(PreviousScan scan, boolean preferError) {
      int type = scan.type;
      boolean isTypeOne = type == 1;
      boolean isTypeTwo;
      if (type == 2) {
         isTypeTwo = true;
      } else {
         isTypeTwo = false;
      }

      int status = app.scan.ui3.IntHasher.ordinal(scan.publicStatus);
      String photosetId = scan.photosetId;
      long uploadDate = scan.uploadDate;
      DatedTextState state;
      // Status 0 yields ErrorDatedState on uploadDate, flagged with whether the type is 2.
      if (status != 0) {
         if (status != 2) {
            if (status != 4) {
               state = null;
               // Status 5 yields a state only for type 2 scans with comments, dated by startDate
               // with the flag true; every other status reaches this point as null.
               if (status == 5 && isTypeTwo && scan.hasComments) {
                  state = new EmptyDatedState(photosetId, new Date(scan.startDate), true);
               }
            } else {
               AlignerAction action = scan.alignerAction;
               // A first scan with any non-null action becomes AppointmentDatedState, before the
               // action itself is considered.
               if (action != null && scan.isFirstScan) {
                  state = new AppointmentDatedState(photosetId, new Date(uploadDate), false);
               } else {
                  int actionCase;
                  if (action == null) {
                     actionCase = -1;
                  } else {
                     // The mapped case is 1, 2 or 3 for action ordinals 0, 1 and 2; a null action
                     // gives -1 and higher ordinals give 0.
                     actionCase = NotificationKindMap.$SwitchMap$app$aligner$AlignerAction[action.ordinal()];
                  }

                  // Case 1 gives NextDatedState, 2 gives ReadyDatedState and 3 gives
                  // LoadingDatedState. Any other case gives ErrorDatedState when preferError is
                  // set and the type is 1, otherwise SavedDatedState flagged with isTypeTwo. For
                  // example, status 4 with action ordinal 1 on a non-first scan gives
                  // ReadyDatedState.
                  state = actionCase != 1
                        ? actionCase != 2
                        ? actionCase != 3
                        ? preferError && isTypeOne ? new ErrorDatedState(photosetId, new Date(uploadDate), false) : new SavedDatedState(photosetId, new Date(uploadDate), isTypeTwo)
                        : new LoadingDatedState(photosetId, new Date(uploadDate), false) : new ReadyDatedState(photosetId, new Date(uploadDate), false)
                        : new NextDatedState(photosetId, new Date(uploadDate), false);
               }
            }
         } else {
            // Status 2 always yields EmptyDatedState on uploadDate with the flag false.
            state = new EmptyDatedState(photosetId, new Date(uploadDate), false);
         }
      } else {
         state = new ErrorDatedState(photosetId, new Date(uploadDate), isTypeTwo);
      }

      return state;
   }
}
