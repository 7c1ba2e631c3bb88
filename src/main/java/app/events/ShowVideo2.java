package app.events;

import android.net.Uri;

/**
 * The attachment file is at hand: the attachment screen closes its progress dialog and plays the
 * file at uri in the video screen.
 */
public final class ShowVideo2 extends AttachmentUiEvent {
    public final Uri uri;

    public ShowVideo2(Uri uri) {
        this.uri = uri;
    }
}
