/*
 * Config whose DEFAULT uses flags 4095, with every bit set, so all fields take defaults: no icon
 * or title, disabled, unchecked, shown and expanded.
 */
package app.ui.config;

public final class BlankConfig extends BaseConfig {

    public static final BlankConfig DEFAULT = new BlankConfig(null, false, null, false, false, 4095);

    public BlankConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
