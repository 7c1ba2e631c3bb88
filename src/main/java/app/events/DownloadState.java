/*
 * Abstract base for download states such as Downloading and UpdateRequired.
 */
package app.events;

public abstract class DownloadState {
}
