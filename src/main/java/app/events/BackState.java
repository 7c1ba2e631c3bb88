package app.events;

/**
 * Has no fields of its own; INSTANCE is the one value to pass around. ItemListViewModel posts it
 * when it is created, before its items sync.
 */
public final class BackState extends BaseConfirm {
  public static final BackState INSTANCE = new BackState();
}
