package app.util3;

/**
 * Empty base for the download states of an attachment.
 */
public abstract class BaseProgress {
}
