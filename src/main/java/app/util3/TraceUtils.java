/*
 * Formats byte counts with decimal units and maps files to AttachmentFileType values by the MIME
 * type of their extension, with an extension-list fallback.
 */
package app.util3;

import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import app.data.AttachmentFileType;
import java.io.File;
import java.text.StringCharacterIterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

/**
 * File size, name and attachment type helpers.
 */
public abstract class TraceUtils {

    public static final String formatFileSize(long size) {
        if (size < 0) {
            throw new IllegalStateException(("Invalid file size: " + size).toString());
        }
        // Counts below 1000 print raw, as in 999B.
        if (size < 1000L) {
            return size + "B";
        }
        StringCharacterIterator stringCharacterIterator = new StringCharacterIterator("kMGTPE");
        long value = size;
        // Stopping at 999950 rather than 1000000 keeps rounding from printing 1000.0kB: 999950
        // becomes 999 and prints 1.0MB, while 1500000 becomes 1500 and prints 1.5MB. The unit
        // stops advancing at E.
        while (value >= 999950 && stringCharacterIterator.getIndex() < stringCharacterIterator.getEndIndex() - 1) {
            value /= (long) 1000;
            stringCharacterIterator.next();
        }
        // Locale.US fixes the decimal separator as a point whatever the device locale.
        return String.format(Locale.US, "%.1f%cB", Double.valueOf(((double) value) / 1000.0d), Character.valueOf(stringCharacterIterator.current()));
    }

    public static final AttachmentFileType findMimeType(File file) {
        Object match = null;
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String extension = FilesKt.getExtension(file);
        String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(extension);
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = null;
        }
        // The MIME route uses the extension's case as FilesKt returns it, while the fallback scan
        // lowercases it with Locale.ROOT; with no match in either, null is returned.
        if (mimeTypeFromExtension != null) {
            AttachmentFileType fileType = AttachmentFileType.findByKey(mimeTypeFromExtension);
            if (fileType != null) {
                return fileType;
            }
        }
        for (Object candidate : (List) AttachmentFileType.allTypes.getValue()) {
            if (((AttachmentFileType) candidate).extensions.contains(FilesKt.getExtension(file).toLowerCase(Locale.ROOT))) {
                match = candidate;
                break;
            }
        }
        return (AttachmentFileType) match;
    }

    public static String guessFileName(String url, String contentType) {
        String none;
        String mimeType;
        none = null;
        if (contentType != null) {
            mimeType = contentType;
        } else {
            mimeType = none;
        }
        // No content disposition is passed, and contentType is forwarded as given, null included.
        return URLUtil.guessFileName(url, none, mimeType == null ? none : mimeType);
    }

    public static final boolean isInMimeTypeList(File file) {
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String extension = FilesKt.getExtension(file);
        String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(extension);
        String noMimeType = null;
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = null;
        }
        // When the extension has no known MIME type, null is what gets looked up in the list.
        return CollectionsKt.contains((Iterable) (List) AttachmentFileType.mimeTypes.getValue(), mimeTypeFromExtension != null ? mimeTypeFromExtension : noMimeType);
    }

    public static final boolean matchesExtensionIn(File file, List list) {
        // True only when the file's type is in list and its lowercased extension is among that
        // type's own extensions; a type found through its MIME key but not listing the extension
        // still gives false.
        if (CollectionsKt.contains((Iterable) list, findMimeType(file))) {
            AttachmentFileType fileType = findMimeType(file);
            if (fileType != null) {
                List extensions = fileType.extensions;
                if (extensions != null && extensions.contains(FilesKt.getExtension(file).toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }
        }
        return false;
    }
}
