/*
 * Three editing modes; AnnotationState parcels the selected one by name.
 */
package annotation;

public enum EditMode {
    DRAW,
    TEXT,
    NONE
}
