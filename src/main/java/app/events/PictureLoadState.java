package app.events;

/**
 * Empty base for the load states of a picture.
 */
public abstract class PictureLoadState {
}
