package app.di;

/**
 * Controllable under another name; adds nothing.
 */
public interface Controller extends Controllable {}
