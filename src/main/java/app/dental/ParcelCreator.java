package app.dental;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One creator serves many Parcelable types, picked by the type index given at construction.
 * createFromParcel and newArray must map each index to the same class, or arrays and the objects
 * put in them will not match.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Fixed for the creator's lifetime. Indexes 16 to 23 moved to TaskParcelCreator; 24 to 29
     * (the scan results, whose CREATORs still name this class) are read by
     * app.tutorial2.ResultParcelCreator; any other value outside 0 to 15 throws in both methods.
     */
    public final int type;
    public ParcelCreator(int i)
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
            default: throw new IllegalArgumentException("Unknown parcel type " + type);
            case 0: return new NamedUpFront(source.readString());
            case 1: return new NamedCenterFrontSimple(source.readString());
            case 2: return new CenterLeft(source.readString());
            case 3: return new CenterLeftLeft(source.readString());
            case 4: return new CenterRight(source.readString());
            case 5: return new CenterRightRight(source.readString());
            // The singleton types still read one int, the placeholder their writeToParcel writes.
            // Skipping it would shift every later read in the same parcel. The shared instance is
            // returned, so identity comparisons still hold.
            case 6: source.readInt(); return CalneRixState.calneRix;
            case 7: return new Appliance3(source.readString());
            case 8: return new Closed3(source.readString());
            case 9: return new Occlusal3(source.readString());
            case 10: return new Open3(source.readString());
            case 11: source.readInt(); return UpdateRetractorContinuation.SCAN_REVIEW;
            case 12: source.readInt(); return HybridState.INSTANCE;
            case 13: source.readInt(); return ScanboxState.INSTANCE;
            case 14:
            {
                // Only the exact strings "Aligners" (value 1) and "Others" (value 2) are accepted.
                // A null name throws NullPointerException and any other name throws
                // IllegalArgumentException.
                String name = source.readString();
                if (name == null)
                    throw new NullPointerException("Name is null");
                int value;
                if (name.equals("Aligners"))
                    value = 1;
                else if (name.equals("Others")){
                    value = 2;
                } else {
                    throw new IllegalArgumentException("No enum constant com.h43.scanlib.domain.ApplianceType."+name);
                }
                return new Appliances(value);
            }
            case 15: source.readInt(); return Braces.INSTANCE;
            case 24: case 25: case 26: case 27: case 28: case 29: return new app.tutorial2.ResultParcelCreator(type).createFromParcel(source);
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
            default: throw new IllegalArgumentException("Unknown parcel type " + type);
            case 0: return new NamedUpFront[size];
            case 1: return new NamedCenterFrontSimple[size];
            case 2: return new CenterLeft[size];
            case 3: return new CenterLeftLeft[size];
            case 4: return new CenterRight[size];
            case 5: return new CenterRightRight[size];
            case 6: return new CalneRixState[size];
            case 7: return new Appliance3[size];
            case 8: return new Closed3[size];
            case 9: return new Occlusal3[size];
            case 10: return new Open3[size];
            case 11: return new UpdateRetractorContinuation[size];
            case 12: return new HybridState[size];
            case 13: return new ScanboxState[size];
            case 14: return new Appliances[size];
            case 15: return new Braces[size];
            case 24: case 25: case 26: case 27: case 28: case 29: return new app.tutorial2.ResultParcelCreator(type).newArray(size);
        }
    }
}
