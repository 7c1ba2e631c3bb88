package app.scan4;

/**
 * A service account (automatic events): only the account id and a name, no backend user id.
 */
public final class ServiceUser extends User {

    public ServiceUser(int id, String key) {
        super(-1, 3, id, key);
    }
}
