/*
 * Value object pairing a resource id with a mirrored flag. equals and hashCode use both fields, so
 * the same id with a different flag is a different value.
 */
package app.multiplex;

import app.util3.CommonUtils;

public final class ImageResource
{

    public final boolean mirrored;
    public final int resId;

    public ImageResource(int i, boolean flag)
    {
        resId = i;
        mirrored = flag;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ImageResource))
        {
            return false;
        } else
        {
            obj = (ImageResource)obj;
            int i = ((ImageResource) (obj)).resId;
            int j = resId;
            if (j != i)
            {
                return false;
            }
            return mirrored == ((ImageResource) (obj)).mirrored;
        }
    }

    @Override
    public final int hashCode()
    {
        // The hash is 31 times the id hash plus the flag hash. For example, resId 5 with mirrored
        // true gives 5 * 31 + 1231 = 1386.
        int i = Integer.hashCode(resId);
        return Boolean.hashCode(mirrored) + i * 31;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("Image(resId=");
        stringbuilder.append(resId);
        stringbuilder.append(", mirrored=");
        return CommonUtils.appendBoolAndString(")", stringbuilder, mirrored);
    }
}
