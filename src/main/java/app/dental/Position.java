package app.dental;

/**
 * Empty abstract base with no members.
 */
public abstract class Position {
}
