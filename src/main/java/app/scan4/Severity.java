/*
 * Lowercase severity levels, listed from none to alert.
 */
package app.scan4;

public enum Severity {
    none, info, warning, goalAchieved, alert
}
