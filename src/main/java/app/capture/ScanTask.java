/*
 * Abstract scan task whose ScanType is fixed at construction. Subclasses supply its upload item,
 * progress, title and order.
 */
package app.capture;

public abstract class ScanTask {

    public final ScanType scanType;

    public ScanTask(ScanType scanType) {
        this.scanType = scanType;
    }

    public abstract UploadItem getUploadItem();

    public abstract int getProgress();

    public abstract String getTitle();

    public abstract Integer getOrder();
}
