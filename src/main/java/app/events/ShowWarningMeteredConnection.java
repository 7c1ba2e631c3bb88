package app.events;

/**
 * The attachment is not downloaded yet and the network is metered: the attachment screen asks
 * before downloading. Either field may be null; the dialog then shows a default text.
 */
public final class ShowWarningMeteredConnection extends AttachmentUiEvent {
    public final String fileName;
    public final String fileSize;

    public ShowWarningMeteredConnection(String fileName, String fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }
}
