package app.util3;

/**
 * Empty base for the states of the sign-in screens.
 */
public abstract class BaseObject {
}
