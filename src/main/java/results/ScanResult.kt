package results

import avatar.PhotoInfo
import java.io.File

/** A photo the camera scanner took: its file and what was measured on it (avatar.PhotoScanner records it). */
class ScanResult(val photo: File, val info: PhotoInfo)
