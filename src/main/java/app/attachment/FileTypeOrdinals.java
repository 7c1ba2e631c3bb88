/*
 * Holds a table from AttachmentFileType ordinal to a small case number, 1 for GIF through 12 for
 * MPEG_AUDIO. Code that branches on a file type can index the table by ordinal and switch on the
 * result. The array is sized to values().length, so any constant not listed keeps the value 0.
 */
package app.attachment;

import app.data.AttachmentFileType;

public abstract class FileTypeOrdinals {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[AttachmentFileType.values().length];
        // Each entry is set in its own try block. If a constant is missing from the enum loaded at
        // run time, the NoSuchFieldError leaves only that slot at 0 and the remaining entries are
        // still filled.
        try {
            iArr[AttachmentFileType.GIF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.DICOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.STL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.PDF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.OBJ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.DXF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.JPG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.PNG.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.MP4_VIDEO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.MP4_AUDIO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.MP3.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttachmentFileType.MPEG_AUDIO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all twelve writes, so readers see it complete.
        $EnumSwitchMapping$0 = iArr;
    }
}
