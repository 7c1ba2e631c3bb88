/*
 * Declares an abstract type with no fields or methods; only subclasses could carry state.
 */
package app.viewmodel;

public abstract class ContinuationHolder {}
