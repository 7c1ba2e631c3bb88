package app.scan4;

/**
 * A practice or DSO employee. role: 1 practiceEmployee, 2 dsoEmployee, 3 unknown.
 */
public final class StaffUser extends ListItem {
    public final int id;
    public final String firstName;
    public final String lastName;
    public final String key;
    public final String email;
    public final int role;

    public StaffUser(int position, int id, String firstName, String lastName, String key, String email, int role) {
        super(position, 2);
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.key = key;
        this.email = email;
        this.role = role;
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
