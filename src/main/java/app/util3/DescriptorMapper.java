/*
 * toCacheRecord builds a Box, Hybrid or Photo step from a stored DBStep by reading its mode
 * string, and toMedia does the reverse, choosing the mode string from the ScanTask subclass. The
 * strings scanbox, hybrid and photo must match in both directions. A capture row becomes a
 * captured item with a Date, an upload status looked up in ProductStatusRegistry, and an optional
 * metadata File. Photo captures share toPhotoFile.
 */
package app.util3;

import app.capture.Box;
import app.capture.BoxCaptured;
import app.capture.Hybrid;
import app.capture.HybridCaptured;
import app.capture.Photo;
import app.capture.PhotoCaptured;
import app.capture.ScanTask;
import app.capture.UploadItem;
import app.capture.UploadStatus;
import app.db.DBCapture;
import app.db.DBStep;
import app.db.ProductStatusRegistry;
import resources.cache.UnreachableBranchException;
import java.io.File;
import java.util.Date;

/**
 * Converts scan steps between their stored DBStep form and ScanTask objects.
 */
public abstract class DescriptorMapper {
    /**
     * Every returned step takes the persistence id, the captured item, the name and the index from
     * dbStep. The captured item is null when the step has no DBCapture.
     */
    public static final ScanTask toCacheRecord(DBStep dbStep) {
        String mode = dbStep.getMode();
        int hashCode = mode.hashCode();
        // Each hash constant is confirmed against its string with equals. A mode whose hash
        // matches but whose text differs therefore drops to the photo fallback instead of being
        // misread.
        if (hashCode != -1202757124) {
            if (hashCode != 106642994) {
                if (hashCode == 1910950446 && mode.equals("scanbox")) {
                    DBCapture capture = dbStep.getDbCapture();
                    BoxCaptured boxCaptured = null;
                    int index = dbStep.getIndex();
                    String name = dbStep.getName();
                    Integer persistenceId = dbStep.getPersistenceId();
                    if (capture != null) {
                        Date date = new Date(capture.getTakeDate());
                        // The upload status comes from a map keyed by the stored upload state, not
                        // from UploadStatus ordinals directly.
                        UploadStatus uploadStatus = (UploadStatus) ProductStatusRegistry.productStatuses.get(capture.getUploadState());
                        String path = capture.getMetadataFilePath();
                        // A null metadata path gives a null File rather than a File built from
                        // null.
                        boxCaptured = new BoxCaptured(date, capture.getFilePath(), path != null ? new File(path) : null, capture.getFileSize(), uploadStatus);
                    }
                    // A scanbox row with no capture still yields a Box, just with a null captured
                    // item.
                    return new Box(persistenceId, boxCaptured, name, index);
                }
            } else if (mode.equals("photo")) {
                DBCapture capture = dbStep.getDbCapture();
                PhotoCaptured photoCaptured = null;
                int index = dbStep.getIndex();
                String name = dbStep.getName();
                Integer persistenceId = dbStep.getPersistenceId();
                if (capture != null) {
                    // Photo captures use the shared conversion in toPhotoFile.
                    photoCaptured = toPhotoFile(capture);
                }
                return new Photo(persistenceId, photoCaptured, name, index);
            }
        } else if (mode.equals("hybrid")) {
            DBCapture capture = dbStep.getDbCapture();
            HybridCaptured hybridCaptured = null;
            int index = dbStep.getIndex();
            String name = dbStep.getName();
            Integer persistenceId = dbStep.getPersistenceId();
            if (capture != null) {
                Date date = new Date(capture.getTakeDate());
                UploadStatus uploadStatus = (UploadStatus) ProductStatusRegistry.productStatuses.get(capture.getUploadState());
                String path = capture.getMetadataFilePath();
                // This repeats the scanbox conversion but builds a HybridCaptured.
                hybridCaptured = new HybridCaptured(date, capture.getFilePath(), path != null ? new File(path) : null, capture.getFileSize(), uploadStatus);
            }
            return new Hybrid(persistenceId, hybridCaptured, name, index);
        }
        // Unknown modes fall back to a photo step
        DBCapture capture = dbStep.getDbCapture();
        PhotoCaptured photoCaptured = null;
        int index = dbStep.getIndex();
        String name = dbStep.getName();
        Integer persistenceId = dbStep.getPersistenceId();
        if (capture != null) {
            photoCaptured = toPhotoFile(capture);
        }
        return new Photo(persistenceId, photoCaptured, name, index);
    }

    /**
     * Converts a non-null DBCapture into a PhotoCaptured. getTakeDate becomes a Date, the upload
     * state is mapped through productStatuses, and the metadata path becomes a File only when
     * present. toCacheRecord calls it only after checking that the capture is not null.
     */
    public static final PhotoCaptured toPhotoFile(DBCapture capture) {
        File file;
        Date date = new Date(capture.getTakeDate());
        UploadStatus uploadStatus = (UploadStatus) ProductStatusRegistry.productStatuses.get(capture.getUploadState());
        String path = capture.getMetadataFilePath();
        if (path == null) {
            file = null;
        } else {
            file = new File(path);
        }
        return new PhotoCaptured(date, capture.getFilePath(), file, capture.getFileSize(), uploadStatus);
    }

    /**
     * Picks the mode string from the concrete ScanTask subclass and copies the order, title,
     * progress and any capture into a new DBStep. A ScanTask that is none of Box, Hybrid or Photo
     * throws UnreachableBranchException.
     */
    public static final DBStep toMedia(ScanTask scanTask) {
        DBCapture capture;
        String mode;
        if (scanTask instanceof Box) {
            mode = "scanbox";
        } else if (scanTask instanceof Hybrid) {
            mode = "hybrid";
        } else if (scanTask instanceof Photo) {
            mode = "photo";
        } else {
            throw new UnreachableBranchException(false);
        }
        // getOrder fills the first DBStep argument, the same position that toCacheRecord reads
        // back as getPersistenceId.
        Integer persistenceId = scanTask.getOrder();
        String title = scanTask.getTitle();
        int progress = scanTask.getProgress();
        UploadItem uploadItem = scanTask.getUploadItem();
        String path = null;
        if (uploadItem != null) {
            // All three captured kinds are converted identically. The separate branches only
            // ensure that an unrecognised UploadItem type throws.
            if (uploadItem instanceof HybridCaptured) {
                String name = uploadItem.getName();
                long size = uploadItem.getSize();
                long time = uploadItem.getDate().getTime();
                int ordinal = uploadItem.getStatus().ordinal();
                File file = uploadItem.getFile();
                if (file != null) {
                    path = file.getPath();
                }
                // The status is stored as its enum ordinal. The file date is stored as epoch
                // milliseconds, the same value that new Date reads back.
                capture = new DBCapture(name, time, size, null, null, ordinal, path);
            } else if (uploadItem instanceof BoxCaptured) {
                String name = uploadItem.getName();
                long size = uploadItem.getSize();
                long time = uploadItem.getDate().getTime();
                int ordinal = uploadItem.getStatus().ordinal();
                File file = uploadItem.getFile();
                if (file != null) {
                    path = file.getPath();
                }
                capture = new DBCapture(name, time, size, null, null, ordinal, path);
            } else if (uploadItem instanceof PhotoCaptured) {
                String name = uploadItem.getName();
                long size = uploadItem.getSize();
                long time = uploadItem.getDate().getTime();
                int ordinal = uploadItem.getStatus().ordinal();
                File file = uploadItem.getFile();
                if (file != null) {
                    path = file.getPath();
                }
                capture = new DBCapture(name, time, size, null, null, ordinal, path);
            } else {
                throw new UnreachableBranchException(false);
            }
        } else {
            // A step with no upload item is saved without a capture row.
            capture = null;
        }
        // The second argument is always -1 here, whatever the task held.
        return new DBStep(persistenceId, -1, title, progress, mode, capture);
    }
}
