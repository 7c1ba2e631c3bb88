package app.scan4;

/**
 * A service account (automatic events): only the account id and a name, no backend user id.
 */
public final class ServiceUser extends ListItem {
    public final int id;
    public final String key;

    public ServiceUser(int id, String key) {
        super(-1, 3);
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
