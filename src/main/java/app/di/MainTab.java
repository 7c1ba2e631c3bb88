/*
 * The six main tabs; their declaration order fixes each tab's ordinal.
 */
package app.di;

public enum MainTab {
    Journal,
    Appointment,
    Message,
    Profile,
    MoreOptions,
    Billing
}
