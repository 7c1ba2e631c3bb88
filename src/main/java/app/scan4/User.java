package app.scan4;

/**
 * What the three kinds of user share: the account id and the full name, which also serve as the
 * list row's title; the view type is the kind of user and the span count its backend position.
 */
public abstract class User extends ListItem {
    public final int id;
    public final String key;

    protected User(int position, int userType, int id, String key) {
        super(position, userType);
        this.id = id;
        this.key = key;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getViewType() {
        return userType;
    }

    @Override
    public String getTitle() {
        return key;
    }

    @Override
    public int getSpanCount() {
        return position;
    }
}
