/*
 * Base for configs that carry only a final visibility flag, set at construction.
 */
package app.ui.config;

public abstract class FlagConfig extends ViewConfig {

    public final boolean isVisible;

    public FlagConfig(boolean isVisible) {
        this.isVisible = isVisible;
    }

}
