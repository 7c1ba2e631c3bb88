/*
 * Declares the settings a renderer can be configured with: defaults, debug and verbose modes,
 * annotation exclusion and filtering, and the name and classifier renderers.
 */
package app.formatting;

import java.util.LinkedHashSet;
import java.util.Set;

public interface RendererOptions {
    void reset();

    void enableDefaults();

    void disableDefaults();

    void setExcludedAnnotations(Set set);

    boolean isVerboseMode();

    void setAnnotationFilters(LinkedHashSet set);

    void enableDebug();

    void setNameRenderer(RenderingMode mode);

    void enableRunAnnotations();

    void disableRunAnnotations();

    Set getExcludedAnnotations();

    boolean isExcluded();

    void setSealed();

    void setRespectNullability();

    void setClassifierRenderer(ClassifierRenderer renderer);
}
