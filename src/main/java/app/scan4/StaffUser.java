/*
 * Adds a staff member's names, email and role to User's id, key and position; view type is fixed
 * at 2, beside PublicUser's 1 and ServiceUser's 3.
 */
package app.scan4;

/**
 * A practice or DSO employee. role: 1 practiceEmployee, 2 dsoEmployee, 3 unknown.
 */
public final class StaffUser extends User {
    public final String firstName;
    public final String lastName;
    public final String email;
    public final int role;

    public StaffUser(int position, int id, String firstName, String lastName, String key, String email, int role) {
        // Position passes through User unchanged, so getSpanCount returns it.
        super(position, 2, id, key);
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.role = role;
    }
}
