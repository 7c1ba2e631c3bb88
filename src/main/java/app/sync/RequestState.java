/*
 * An empty abstract base type with no members of its own.
 */
package app.sync;

public abstract class RequestState {}
