/*
 * Attachment UI event holding a Uri; equality is identity, not uri.
 */
package app.events;

import android.net.Uri;

public final class OpenUri extends AttachmentUiEvent {
    public final Uri uri;

    public OpenUri(Uri uri) {
        this.uri = uri;
    }
}
