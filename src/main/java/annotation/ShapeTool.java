/*
 * Six shape tools; AnnotationState parcels the selected one by name.
 */
package annotation;

/** @noinspection unused*/
public enum ShapeTool {
    PEN,
    LINE,
    RECTANGLE,
    CIRCLE,
    ELLIPSE,
    ARROW
}
