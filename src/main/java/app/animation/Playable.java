/*
 * Something advanced by time through seekTo, which reports through isAtEnd when it has finished.
 */
package app.animation;

public interface Playable {
    boolean isAtEnd();

    void seekTo(float f);
}
