/*
 * Abstract view of a file queued for upload: its file, name, date, UploadStatus and size in bytes.
 */
package app.capture;

import java.io.File;
import java.util.Date;

public abstract class UploadItem {

    public abstract File getFile();

    public abstract String getName();

    public abstract Date getDate();

    public abstract UploadStatus getStatus();

    public abstract long getSize();
}
