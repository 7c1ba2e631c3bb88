/*
 * Config whose DEFAULT passes null and false arguments with flags 3968, which leave them unchanged
 * and turn isExpanded on.
 */
package app.ui.config;

public final class NoIconConfig extends BaseConfig {

    public static final NoIconConfig DEFAULT = new NoIconConfig(null, false, null, false, false, 3968);

    public NoIconConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
