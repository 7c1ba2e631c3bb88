/*
 * Closed set of outcomes when checking a face's position and distance.
 */
package app.dental;

public enum FaceState {
    NoFace,
    TooClose,
    TooFar,
    NotFacing,
    Good
}
