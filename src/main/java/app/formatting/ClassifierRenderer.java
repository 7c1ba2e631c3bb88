/*
 * Turns a declaration into display text, given a rendering context.
 */
package app.formatting;

import app.descriptors.Declaration;

public interface ClassifierRenderer {
    String render(Declaration declaration, RenderingContext context);
}
