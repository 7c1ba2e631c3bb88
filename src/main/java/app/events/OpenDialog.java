package app.events;

/**
 * Has no fields of its own; INSTANCE is the one value to pass around.
 */
public final class OpenDialog extends BaseOption {
  public static final OpenDialog INSTANCE = new OpenDialog();
}
