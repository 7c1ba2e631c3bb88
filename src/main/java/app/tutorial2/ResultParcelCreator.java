package app.tutorial2;


import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.dental.BooleanValue;
import app.dental.FlagResult;
import app.dental.NullableValue;
import app.dental.OptionalFlagState;
import app.dental.ResolvedPosition;

import java.util.ArrayList;

/**
 * Creators of the scan result parcelables (indexes 24 to 29), moved out of app.dental.ParcelCreator;
 * any other index takes the default branch (ParcelableChainResult, index 29).
 */
public final class ResultParcelCreator implements Parcelable.Creator {

    /**
     * Fixed for the creator's lifetime. Any value outside 0 to 28, including negatives, takes the
     * default branch in both methods.
     */
    public final int type;
    public ResultParcelCreator(int i)
    {
        type = i;
    }
    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public final Object createFromParcel(Parcel source)
    {
        switch(type)
        {
            default: {
                // The read order must match the writer exactly: a position int, an element count,
                // that many parcelables, then one trailing parcelable.
                int arrayPosition=source.readInt();
                int N=source.readInt();
                // A negative count makes the ArrayList constructor throw IllegalArgumentException
                // before any element is read.
                ArrayList value=new ArrayList<>(N);
                int i=0;
                while(i!=N){
                    // Each element is read with readParcelable, so the writer must have used
                    // writeParcelable. A null written there is added as null.
                    value.add(source.readParcelable(ParcelableChainResult.class.getClassLoader()));
                    i++;
                }
                // A trailing object of a different class throws ClassCastException. A null
                // trailing value passes the cast as null.
                ParcelableChainResult result=new ParcelableChainResult(arrayPosition,value,(OptionalFlagState)source.readParcelable(ParcelableChainResult.class.getClassLoader()));
                return result;
            }

            // ResolvedPosition is read inline through its CREATOR, with no class-name prefix. The
            // writer must have used writeToParcel directly, not writeParcelable.
            case 24: return new IndexedScanResult(source.readInt(),ResolvedPosition.CREATOR.createFromParcel(source));
            case 25:
            {
                // Same layout as the default branch; only the list owner and the trailing element
                // type differ.
                int arrayPosition_1=source.readInt();
                int N_1=source.readInt();
                ArrayList value_1=new ArrayList<>(N_1);
                int i_1=0;
                while(i_1!=N_1){
                    value_1.add(source.readParcelable(ParcelableListResult.class.getClassLoader()));
                    i_1++;
                }
                ParcelableListResult result_1=new ParcelableListResult(arrayPosition_1,value_1,(NullableValue)source.readParcelable(ParcelableListResult.class.getClassLoader()));
                return result_1;
            }
            case 26:
            {
                int arrayPosition_2=source.readInt();
                int N_2=source.readInt();
                ArrayList value_2=new ArrayList<>(N_2);
                int i_2=0;
                while(i_2!=N_2){
                    value_2.add(source.readParcelable(ParcelableQueueResult.class.getClassLoader()));
                    i_2++;
                }
                ParcelableQueueResult result_2=new ParcelableQueueResult(arrayPosition_2,value_2,(BooleanValue) source.readParcelable(ParcelableQueueResult.class.getClassLoader()));
                return result_2;
            }
            case 27:
            {
                int arrayPosition_3=source.readInt();
                int N_3=source.readInt();
                ArrayList value_3=new ArrayList<>(N_3);
                int i_3=0;
                while(i_3!=N_3){
                    value_3.add(source.readParcelable(ParcelableBatchResult.class.getClassLoader()));
                    i_3++;
                }
                ParcelableBatchResult result_3=new ParcelableBatchResult(arrayPosition_3,value_3,(FlagResult)source.readParcelable(ParcelableBatchResult.class.getClassLoader()));
                return result_3;
            }
            // An int followed by one parcelable. A trailing object that is not a
            // PayloadWrapperBase throws ClassCastException.
            case 28: return new SingleItemResult(source.readInt(),(PayloadWrapperBase)source.readParcelable(SingleItemResult.class.getClassLoader()));
        }
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    @Override
    public final Object[] newArray(int size)
    {
        switch(type)
        {
            default: return new ParcelableChainResult[size];
            case 24: return new IndexedScanResult[size];
            case 25: return new ParcelableListResult[size];
            case 26: return new ParcelableQueueResult[size];
            case 27: return new ParcelableBatchResult[size];
            case 28: return new SingleItemResult[size];
        }
    }
}
