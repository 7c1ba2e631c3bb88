/*
 * Declares o, which returns the n_2 an implementer provides.
 */
package app.descriptor.filter;

public interface m_2 {
    n_2 o();
}
