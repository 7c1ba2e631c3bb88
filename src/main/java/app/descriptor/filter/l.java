/*
 * An m_2 subtype that adds no members beyond o.
 */
package app.descriptor.filter;

public interface l extends m_2 {
}
