/*
 * Empty abstract base class; it declares no fields or methods.
 */
package app.events;

public abstract class ViewEvent {}
