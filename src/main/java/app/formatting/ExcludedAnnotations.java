/*
 * Holds a fixed set of two qualified annotation names, NoInfer and Exact from kotlin.internal, as
 * a shared constant.
 */
package app.formatting;

import app.collections.ArrayUtils;
import app.names.QualifiedName;

import java.util.Set;

public abstract class ExcludedAnnotations {
    public static final Set EXCLUDED_ANNOTATIONS = ArrayUtils.toSet(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
}
