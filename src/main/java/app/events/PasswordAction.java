/*
 * Two password-related actions as an enum, in declared order.
 */
package app.events;

public enum PasswordAction {
    LoginLink,
    ResetPassword
}
