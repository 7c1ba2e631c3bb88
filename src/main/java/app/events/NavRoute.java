/*
 * Abstract route base that adds nothing of its own to BaseEquality.
 */
package app.events;

public abstract class NavRoute extends BaseEquality {
}
