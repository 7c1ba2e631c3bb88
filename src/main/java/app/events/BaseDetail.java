/*
 * Empty abstract base for detail types; it declares no fields or methods.
 */
package app.events;

public abstract class BaseDetail {
}
