package scans

import app.capture.BoxCaptured
import app.capture.PhotoCaptured

// The upload entries BaseScanPresenter builds for a captured step (date, image path, metadata file, size, status).

/** A step's image with its scan-assist metadata (archive) file. */
typealias MetadataScanUpload = PhotoCaptured

/** A step's image with its one metadata file. */
typealias ScanUpload = BoxCaptured
