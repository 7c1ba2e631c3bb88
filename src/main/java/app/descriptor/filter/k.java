/*
 * Declares x0, which hands back the i_2 an implementer exposes.
 */
package app.descriptor.filter;

public interface k {
    i_2 x0();
}
