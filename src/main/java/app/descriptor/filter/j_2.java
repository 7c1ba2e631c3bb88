/*
 * A k subtype that adds no members of its own.
 */
package app.descriptor.filter;

public interface j_2 extends k {
}
