package recording

import androidx.fragment.app.Fragment

/**
 * The video capture page of a VideoRecordingHost; the host keeps it across state saves. The
 * camera is a device: this page records nothing on the host.
 */
class VideoRecordingFragment : Fragment()
