/*
 * Rebuilds the task parcelables from a Parcel; the type passed to the constructor picks which of
 * eight classes, indexes 16 to 23, both createFromParcel and newArray produce. Index 16 lets
 * ParcelableItem's Parcel constructor read first and then reads six more fields in fixed order.
 * Indexes 17 to 23 read a field block through ParcelReader: beginHeader returns the position where
 * the block ends, and each loop pass reads one int header whose low 16 bits name the field. The
 * whole header goes to the matching reader, ids the loop does not know are skipped, and
 * finishHeader closes the block. Fields absent from the parcel keep their initial values, and
 * nested TaskInfo, TaskStep and TaskBundleB fields are read through those classes' CREATORs.
 */
package app.dental;


import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Bundle;

import app.dispatch6.ParcelReader;
import app.model.ParcelableItem;
import app.tasks.TaskBundleA;
import app.tasks.TaskBundleB;
import app.tasks.TaskConfig;
import app.tasks.TaskCounter;
import app.tasks.TaskInfo;
import app.tasks.TaskRecord;
import app.tasks.TaskStep;

import java.util.ArrayList;

/**
 * Creators of the task parcelables (indexes 16 to 23), moved out of app.dental.ParcelCreator.
 */
public final class TaskParcelCreator implements Parcelable.Creator {

    /**
     * Chosen once at construction; both methods switch on it, so one instance only ever builds one
     * class.
     */
    public final int type;
    public TaskParcelCreator(int i)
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
        // The default label comes first but Java still matches the numbered cases; any type
        // outside 16 to 23 throws.
        switch(type)
        {
            default: throw new IllegalArgumentException("Unknown parcel type " + type);
            case 16:
            {
                // These reads must follow the writer's order exactly. The enabled flag is true
                // only for the int 1, so 0, 2 or -1 all give false.
                ParcelableItem parcelableItem=new ParcelableItem(source);
                parcelableItem.text=source.readString();
                parcelableItem.ratio=source.readFloat();
                parcelableItem.enabled=(source.readInt()==1);
                parcelableItem.label = source.readString();
                parcelableItem.count = source.readInt();
                parcelableItem.index = source.readInt();
                return parcelableItem;
            }

            case 17:
            {
                // The returned value marks where the block ends: the loop below keeps reading
                // headers until dataPosition reaches it.
                int start = ParcelReader.beginHeader(source);
                String taskName=null;
                String requester=null;
                TaskInfo category=null;
                String note=null;
                TaskStep body=null;
                TaskStep nextStep=null;
                TaskStep head=null;
                long reviewTime=0L;
                long assignedTime=0L;
                long start1=0L;
                boolean completed=false;
                while (source.dataPosition() < start) {
                    int header = source.readInt();
                    // Casting to char keeps the low 16 bits, so a header of 0x00080003 dispatches
                    // as field 3. Field ids 2 to 12 follow the TaskRecord constructor's argument
                    // order. Id 1 is not read and goes to skipUnknownField like any other unknown
                    // id.
                    switch ((char)header) {
                        case 2: taskName=ParcelReader.readString(source, header); break;
                        case 3: requester=ParcelReader.readString(source, header); break;
                        // A nested parcelable is read through the class's own CREATOR, so its
                        // fields use that class's ids, not these.
                        case 4: category=(TaskInfo)ParcelReader.readParcelable(source, header, TaskInfo.CREATOR); break;
                        case 5: reviewTime=ParcelReader.readLong(source, header); break;
                        case 6: completed=ParcelReader.readBoolean(source, header); break;
                        case 7: note=ParcelReader.readString(source, header); break;
                        case 8: body=(TaskStep)ParcelReader.readParcelable(source, header, TaskStep.CREATOR); break;
                        case 9: assignedTime=ParcelReader.readLong(source, header); break;
                        case 10: nextStep=(TaskStep)ParcelReader.readParcelable(source, header, TaskStep.CREATOR); break;
                        case 11: start1=ParcelReader.readLong(source, header); break;
                        case 12: head=(TaskStep)ParcelReader.readParcelable(source, header, TaskStep.CREATOR); break;
                        // Skipping keeps the loop aligned on the next header, so a parcel carrying
                        // extra fields still reads.
                        default: ParcelReader.skipUnknownField(source, header);
                    }
                }
                ParcelReader.finishHeader(source,start);
                // A field that never appeared reaches the constructor as null, 0L or false.
                TaskRecord taskRecord=new TaskRecord(taskName,requester,category,reviewTime,completed,note,body,assignedTime,nextStep,start1,head);
                return taskRecord;
            }

            case 18:
            {
                int start = ParcelReader.beginHeader(source);
                Bundle payload=null;
                while (source.dataPosition() < start) {
                    int header = source.readInt();
                    switch ((char)header) {
                        // TaskBundleA reads its Bundle as field 1, while TaskBundleB below reads
                        // its Bundle as field 2. A TaskBundleB parcel read here would skip its
                        // field and give a null payload.
                        case 1: payload=ParcelReader.readBundle(source, header); break;
                        default: ParcelReader.skipUnknownField(source, header);
                    }
                }
                // finishHeader runs after the loop in every branch, once dataPosition has reached
                // the block's end.
                ParcelReader.finishHeader(source,start);
                TaskBundleA taskBundleA=new TaskBundleA(payload);
                return  taskBundleA;
            }

            case 19:
            {
                int start = ParcelReader.beginHeader(source);
                Bundle extras=null;
                while (source.dataPosition() < start) {
                    int header = source.readInt();
                    switch ((char)header) {
                        case 2: extras=ParcelReader.readBundle(source, header); break;
                        default:
                            ParcelReader.skipUnknownField(source, header);
                    }
                }
                ParcelReader.finishHeader(source,start);
                TaskBundleB taskBundleB=new TaskBundleB(extras);
                return taskBundleB;
            }


            case 20:
            {
                int start = ParcelReader.beginHeader(source);
                String id=null;
                TaskBundleB details=null;
                String note=null;
                long updatedAt=0L;
                // TaskStep's ids start at 2; an id 1 is skipped if present.
                while (source.dataPosition() < start) {
                    int header = source.readInt();
                    switch ((char)header) {
                        case 2: id=ParcelReader.readString(source, header); break;
                        case 3: details=(TaskBundleB)ParcelReader.readParcelable(source, header, TaskBundleB.CREATOR); break;
                        case 4: note=ParcelReader.readString(source, header); break;
                        case 5: updatedAt=ParcelReader.readLong(source, header); break;
                        default:
                            ParcelReader.skipUnknownField(source, header);
                    }
                }
                ParcelReader.finishHeader(source,start);
                // Constructor arguments follow field ids 2 to 5; a missing updatedAt stays 0L.
                TaskStep taskStep=new TaskStep(id,details,note,updatedAt);
                return taskStep;
            }

            case 21:
            {
                // TaskCounter's ids start at 1, unlike TaskRecord and TaskStep, which start at 2.
                int start = ParcelReader.beginHeader(source);
                String identifier=null;
                long timestamp=0L;
                int value=0;
                while (source.dataPosition() < start) {
                    int header = source.readInt();
                    switch ((char)header) {
                        case 1: identifier=ParcelReader.readString(source, header); break;
                        case 2: timestamp=ParcelReader.readLong(source, header); break;
                        case 3: value=ParcelReader.readInt(source, header); break;
                        default:
                            ParcelReader.skipUnknownField(source, header);
                    }
                }
                ParcelReader.finishHeader(source,start);
                // Unlike the other records, the argument order runs against the ids: value (id 3),
                // then timestamp (id 2), then identifier (id 1).
                TaskCounter taskCounter=new TaskCounter(value,timestamp,identifier);
                return taskCounter;
            }

            case 22:
            {
                int start = ParcelReader.beginHeader(source);
                String privateKey=null;
                String id=null;
                String key=null;
                String name=null;
                String code=null;
                String category=null;
                String uid=null;
                // published here and the three wrapper fields of index 23 are boxed so that an
                // absent or size-zero field can be null.
                java.lang.Boolean published=null;
                ArrayList<String> memory = null;
                String token=null;
                String title=null;
                String description=null;
                long updatedAt=0L;
                long updatedOnDate=0L;
                long rev=0L;
                long createdAt=0L;
                long ttl=0L;
                long endDate=0L;
                long timestamp=0L;
                // Unlike the other blocks, several defaults here are not null or zero:
                // enabledField and original start true and maxVisits starts at 100. Those values
                // survive when their field is absent.
                boolean enabledField=true;
                boolean original=true;
                boolean visible=false;
                int score=0;
                boolean confirmed=false;
                boolean isPublished=false;
                int limit=0;
                // -2147483648L is Integer.MIN_VALUE widened to long; an absent priority keeps it.
                long priority=-2147483648L;
                // These four strings start empty rather than null, yet a present field is set to
                // whatever readString returns.
                String subtitle=""; String displayName="";
                String modelId=""; String secret="";
                int maxVisits=100;
                while (source.dataPosition() < start) {
                    int header = source.readInt();
                    switch ((char)header) {
                        case 2: privateKey=ParcelReader.readString(source, header); break;
                        case 3: id=ParcelReader.readString(source, header); break;
                        case 4: key=ParcelReader.readString(source, header); break;
                        case 5: name=ParcelReader.readString(source, header); break;
                        case 6: updatedAt=ParcelReader.readLong(source, header); break;
                        case 7: updatedOnDate=ParcelReader.readLong(source, header); break;
                        case 8: code=ParcelReader.readString(source, header); break;
                        // Field 9 sets enabledField; when absent it stays true, unlike completed
                        // in TaskRecord, which stays false.
                        case 9: enabledField=ParcelReader.readBoolean(source, header); break;
                        case 10: visible=ParcelReader.readBoolean(source, header); break;
                        // Field 11 overwrites the MIN_VALUE default. A parcel that carries it with
                        // that same value cannot be told from one without it.
                        case 11: priority=ParcelReader.readLong(source, header); break;
                        case 12: category=ParcelReader.readString(source, header); break;
                        case 13: rev=ParcelReader.readLong(source, header); break;
                        case 14: createdAt=ParcelReader.readLong(source, header); break;
                        case 15: score=ParcelReader.readInt(source, header); break;
                        case 16: original=ParcelReader.readBoolean(source, header); break;
                        case 18: confirmed=ParcelReader.readBoolean(source, header); break;
                        case 19: uid=ParcelReader.readString(source, header); break;
                        case 21:
                        {
                            // Field 21 is a nullable Boolean: size 0 gives null. Otherwise
                            // checkSize is given 4 bytes, and any nonzero int, for example 2,
                            // gives true.
                            int size = ParcelReader.readSize(source, header);
                            if (size == 0) {
                                published = null;
                                break;
                            }
                            ParcelReader.checkSize(source, size, 4);
                            published = source.readInt() != 0;
                            break;
                        }
                        case 22: ttl=ParcelReader.readLong(source, header); break;
                        case 23:
                        {
                            int size = ParcelReader.readSize(source, header);
                            // The position is taken after the size is read, so dataPosition plus
                            // size lands just past the list.
                            int dataPosition = source.dataPosition();
                            // A size of 0 leaves memory null and does not move the position.
                            if (size == 0) {
                                memory = null;
                                break;
                            }
                            memory = source.createStringArrayList();
                            // Moving to the field's end rather than relying on what
                            // createStringArrayList consumed keeps the next header read at the
                            // right place.
                            source.setDataPosition(dataPosition + size);
                            break;
                        }
                        case 24: token=ParcelReader.readString(source, header); break;
                        case 25: subtitle=ParcelReader.readString(source, header); break;
                        case 26: displayName=ParcelReader.readString(source, header); break;
                        case 27: title=ParcelReader.readString(source, header); break;
                        case 28: isPublished=ParcelReader.readBoolean(source, header); break;
                        case 29: endDate=ParcelReader.readLong(source, header); break;
                        case 30: maxVisits=ParcelReader.readInt(source, header); break;
                        case 31: modelId=ParcelReader.readString(source, header); break;
                        case 32: limit=ParcelReader.readInt(source, header); break;
                        case 34: timestamp=ParcelReader.readLong(source, header); break;
                        case 35: description=ParcelReader.readString(source, header); break;
                        case 36: secret=ParcelReader.readString(source, header); break;
                        default:
                           ParcelReader.skipUnknownField(source, header);
                    }
                }
                ParcelReader.finishHeader(source,start);
                // Arguments follow ascending field id. Ids 17, 20 and 33 have no argument, so they
                // reach skipUnknownField if present.
                TaskConfig taskConfig=new TaskConfig(privateKey,id,key,name,updatedAt,updatedOnDate,code,enabledField,visible,priority,category,rev,createdAt,score,original,confirmed,uid,published,ttl,memory,token,subtitle,displayName,title,isPublished,endDate,maxVisits,modelId,limit,timestamp,description,secret);
                return taskConfig;
            }
            case 23:
            {
                // TaskInfo is also the class of field 4 in a TaskRecord block, read there through
                // TaskInfo.CREATOR.
                int start = ParcelReader.beginHeader(source);
                int number = 0;
                String name = null;
                java.lang.Long longValue = null;
                java.lang.Float floatValue = null;
                String text = null;
                String secondText = null;
                java.lang.Double doubleValue = null;
                long id = 0L;
                while (source.dataPosition() < start) {
                    int header = source.readInt();
                    switch ((char)header) {
                        case 1: number = ParcelReader.readInt(source, header); break;
                        case 2: name = ParcelReader.readString(source, header); break;
                        case 3: id = ParcelReader.readLong(source, header); break;
                        // Field 4 uses readNullableLong, while fields 5 and 8 below do the same
                        // size-zero-means-null check by hand.
                        case 4: longValue = ParcelReader.readNullableLong(source, header); break;
                        case 5:
                        {
                            int size = ParcelReader.readSize(source, header);
                            if (size == 0) {
                                floatValue = null;
                                break;
                            }
                            // A float field must hold 4 bytes and the double of field 8 below 8
                            // bytes; checkSize is given that width.
                            ParcelReader.checkSize(source, size, 4);
                            floatValue = source.readFloat();
                            break;
                        }
                        case 6: text = ParcelReader.readString(source, header); break;
                        case 7: secondText = ParcelReader.readString(source, header); break;
                        case 8:
                        {
                            int size = ParcelReader.readSize(source, header);
                            // Example: a header for field 8 with size 0 leaves doubleValue null
                            // and reads nothing more before the next header.
                            if (size == 0) {
                                doubleValue = null;
                                break;
                            }
                            ParcelReader.checkSize(source, size, 8);
                            doubleValue = source.readDouble();
                            break;
                        }
                        default:
                            ParcelReader.skipUnknownField(source, header);
                    }
                }
                ParcelReader.finishHeader(source,start);
                // Arguments follow field ids 1 to 8. Absent fields leave number and id at 0 and
                // the other fields at null.
                TaskInfo result = new TaskInfo(number,name,id,longValue,floatValue,text,secondText,doubleValue);
                return result;
            }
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
        // Returns an array of the class the type selects, with every slot null; a size of 0 gives
        // an empty array, and any other type throws.
        switch(type)
        {
            default: throw new IllegalArgumentException("Unknown parcel type " + type);
            case 16: return new ParcelableItem[size];
            case 17: return new TaskRecord[size];
            case 18: return new TaskBundleA[size];
            case 19: return new TaskBundleB[size];
            case 20: return new TaskStep[size];
            case 21: return new TaskCounter[size];
            case 22: return new TaskConfig[size];
            case 23: return new TaskInfo[size];
        }
    }
}
