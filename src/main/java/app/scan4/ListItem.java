package app.scan4;

public abstract class ListItem {
    /**
     * Position is fixed at construction; subclasses supply view type, title and span count.
     */
    public final int position;

    /**
     * The kind of user: 1 public, 2 staff, 3 service (FieldHelper.typeName gives its stored name).
     */
    public final int userType;

    public ListItem(int position) {
        this.position = position;
        this.userType = 0;
    }

    protected ListItem(int position, int userType) {
        this.position = position;
        this.userType = userType;
    }

    /**
     * The account the user is stored under (user_info.account_persistence_id).
     */
    public abstract int getId();

    /**
     * The user's full name.
     */
    public abstract String getKey();

    /**
     * The user's id on the backend (user_info.id); -1 for a service user.
     */
    public int getPosition() {
        return position;
    }

    public abstract int getViewType();

    public abstract String getTitle();

    public abstract int getSpanCount();
}
