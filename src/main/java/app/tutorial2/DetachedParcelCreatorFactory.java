/*
 * Builds one of fifteen parcel types, picked by the int given at construction, in both newArray
 * and createFromParcel. Types 2 to 4 read a sized object of id-tagged fields through ParcelHelper,
 * looping until the object's recorded end and then checking that the position reached it. Types 6,
 * 7 and 14 read plain values in a fixed order, while 5, 8 and 15 hand the parcel to the class's
 * own parcel constructor. Types 0 and 9 to 13 consume one int and return a shared instance, and
 * any unlisted type, 1 among them, throws IllegalArgumentException.
 */
package app.tutorial2;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import app.dispatch6.ParcelHelper;
import app.result.ResultWithAccount;
import app.result.ResultWithIntent;
import app.result.ResultWithText;
import app.scanbox.ScanboxStateA;
import app.scanbox.ScanboxStateB;
import app.scanbox.ScanboxStateC;
import app.scanbox.ScanboxStateD;
import app.scanbox.ScanboxStateE;
import app.scan.ScanMode;
import app.scanstate.ScanStateA;
import app.scanstate.ScanStateB;
import app.scanstate.ScanStateC;
import app.scanstate.ScanStateD;
import app.scanstate.ScanStateE;
import app.scanstate.ScanStateF;
import app.capture2.CaptureConfig;
import app.capturesettings.CaptureSettings;
import app.error.ErrorInfo;
import app.milestone.TransferEvent;
import app.parcel.ParcelState;
import app.reader.ParcelReader;
import auth.settings.AccountSettingsRequest;
import auth.signin.AccountAccessorRequest;

import java.io.File;
import java.util.ArrayList;

/**
 * Indexes of the merged ParcelCreatorFactory that no code constructs (sign-in results and
 * requests, versioned parcels, capture settings, scanbox and scan states, error and reader
 * parcels), moved out of it unchanged. The scan pause states (16 to 21) are in ParcelCreatorFactory.
 */
public final class DetachedParcelCreatorFactory implements Parcelable.Creator {
   /**
    * Both methods switch on this, so a creator builds arrays and objects of the same class.
    */
   public final int type;

   public DetachedParcelCreatorFactory(int i) {
      this.type = i;
   }

   @Override
   public final Object[] newArray(int i) {
      // Each case returns an array of length i with every slot null, typed to the class that
      // createFromParcel builds for the same type.
      switch (this.type) {
         case 0:
            return new IdleScanState[i];
         case 2:
            return new ResultWithIntent[i];
         case 3:
            return new ResultWithText[i];
         case 4:
            return new ResultWithAccount[i];
         case 5:
            return new ParcelState[i];
         case 6:
            return new CaptureConfig[i];
         case 7:
            return new CaptureSettings[i];
         case 8:
            return new ParcelImpl[i];
         case 9:
            return new ScanboxStateA[i];
         case 10:
            return new ScanboxStateB[i];
         case 11:
            return new ScanboxStateC[i];
         case 12:
            return new ScanboxStateD[i];
         case 13:
            return new ScanboxStateE[i];
         case 14:
            return new ErrorInfo[i];
         case 15:
            return new ParcelReader[i];
         default:
            throw new IllegalArgumentException("No parcel creator of index " + this.type);
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.type) {
         case 0:
            // The int is read only to move the parcel position past what the stateless object
            // wrote; its value is ignored.
            parcel.readInt();
            return IdleScanState.INSTANCE;
         case 2: {
            // Fields are read by their id until the object's end; unknown ids are skipped
            int end = ParcelHelper.validateObjectHeader(parcel);
            // Fields absent from the parcel keep these defaults: 0 for the ints, null for the
            // intent.
            int firstInt = 0;
            Intent intent = null;
            int secondInt = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // The char cast keeps the header's low 16 bits as the field id, while the full
               // header is still passed to the helpers.
               switch ((char) header) {
                  case 1:
                     firstInt = ParcelHelper.readInt(parcel, header);
                     break;
                  case 2:
                     secondInt = ParcelHelper.readInt(parcel, header);
                     break;
                  case 3:
                     intent = (Intent) ParcelHelper.createParcelable(parcel, header, Intent.CREATOR);
                     break;
                  default:
                     ParcelHelper.skipUnknownField(parcel, header);
                     break;
               }
            }
            // Runs after the loop so a field that read past the object's end is caught before the
            // result is built.
            ParcelHelper.ensureAtEnd(parcel, end);
            return new ResultWithIntent(firstInt, secondInt, intent);
         }
         case 3: {
            int end = ParcelHelper.validateObjectHeader(parcel);
            ArrayList<String> list = null;
            String text = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1: {
                     // A size of 0 leaves the list null instead of reading one.
                     int size = ParcelHelper.readSize(parcel, header);
                     int position = parcel.dataPosition();
                     if (size == 0) {
                        list = null;
                     } else {
                        list = parcel.createStringArrayList();
                        // Jumps to the field's recorded end whatever the list read consumed: a
                        // field starting at position 100 with size 40 leaves the next read at 140.
                        parcel.setDataPosition(position + size);
                     }
                     break;
                  }
                  case 2:
                     text = ParcelHelper.createString(parcel, header);
                     break;
                  default:
                     ParcelHelper.skipUnknownField(parcel, header);
                     break;
               }
            }
            ParcelHelper.ensureAtEnd(parcel, end);
            // The constructor takes the text before the list, the reverse of their field ids.
            return new ResultWithText(text, list);
         }
         case 4: {
            int end = ParcelHelper.validateObjectHeader(parcel);
            // As in type 2, missing fields leave 0 or null, and the two requests are built by
            // their own CREATORs.
            int firstInt = 0;
            AccountSettingsRequest settingsRequest = null;
            AccountAccessorRequest accessorRequest = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     firstInt = ParcelHelper.readInt(parcel, header);
                     break;
                  case 2:
                     settingsRequest = (AccountSettingsRequest) ParcelHelper.createParcelable(parcel, header,
                           AccountSettingsRequest.CREATOR);
                     break;
                  case 3:
                     accessorRequest = (AccountAccessorRequest) ParcelHelper.createParcelable(parcel, header,
                           AccountAccessorRequest.CREATOR);
                     break;
                  default:
                     ParcelHelper.skipUnknownField(parcel, header);
                     break;
               }
            }
            ParcelHelper.ensureAtEnd(parcel, end);
            return new ResultWithAccount(firstInt, settingsRequest, accessorRequest);
         }
         case 5:
            return new ParcelState(parcel);
         case 6:
            // Values are read strictly in wire order: file, string, file, string, two ints that
            // give true when nonzero, then a parcelable loaded with CaptureConfig's class loader;
            // any change here must match the writer's order.
            return new CaptureConfig((File) parcel.readSerializable(), parcel.readString(),
                  (File) parcel.readSerializable(), parcel.readString(), parcel.readInt() != 0,
                  parcel.readInt() != 0,
                  (CaptureOptions) parcel.readParcelable(CaptureConfig.class.getClassLoader()));
         case 7:
            // Same positional scheme as type 6: file, string, a nonzero int as true, a parcelable,
            // then a trailing string.
            return new CaptureSettings((File) parcel.readSerializable(), parcel.readString(),
                  parcel.readInt() != 0,
                  (AbstractFlagged) parcel.readParcelable(CaptureSettings.class.getClassLoader()),
                  parcel.readString());
         case 8:
            return new ParcelImpl(parcel);
         case 9:
            parcel.readInt();
            return ScanboxStateA.INSTANCE;
         case 10:
            parcel.readInt();
            return ScanboxStateB.INSTANCE;
         case 11:
            parcel.readInt();
            return ScanboxStateC.INSTANCE;
         case 12:
            parcel.readInt();
            return ScanboxStateD.INSTANCE;
         case 13:
            parcel.readInt();
            return ScanboxStateE.INSTANCE;
         case 14: {
            // The message comes first on the wire, but the constructor takes the code first, so
            // the two reads can't be moved into the call.
            String message = parcel.readString();
            int code = parcel.readInt();
            return new ErrorInfo(code, message);
         }
         case 15:
            return new ParcelReader(parcel);
         default:
            // Reached for type 1 and for any value outside 0 to 15, so an unmatched type fails
            // here as it does in newArray.
            throw new IllegalArgumentException("No parcel creator of index " + this.type);
      }
   }
}
