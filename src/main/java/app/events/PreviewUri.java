/*
 * Attachment UI event carrying a Uri, compared by object identity only.
 */
package app.events;

import android.net.Uri;

public final class PreviewUri extends AttachmentUiEvent {
    public final Uri uri;

    public PreviewUri(Uri uri) {
        this.uri = uri;
    }
}
