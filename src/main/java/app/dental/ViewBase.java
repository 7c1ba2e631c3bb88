/*
 * An empty abstract class with no members or behaviour, usable only as a shared supertype.
 */
package app.dental;

public abstract class ViewBase {
}
