package app.attachment;

import app.files.FileType;

/**
 * Gives each FileType ordinal a switch case number from 1 to 12. Constants that are not listed
 * keep the value 0.
 */
public abstract class FileTypeOrdinals {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from the current enum, so every ordinal has a slot.
        int[] iArr = new int[FileType.values().length];
        // Catching NoSuchFieldError means a constant that no longer exists leaves its slot at 0
        // instead of breaking class initialisation.
        try {
            iArr[FileType.GIF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.DICOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.STL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.PDF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.OBJ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.DXF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.JPG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.PNG.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.MP4_VIDEO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.MP4_AUDIO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.MP3.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileType.MPEG_AUDIO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
