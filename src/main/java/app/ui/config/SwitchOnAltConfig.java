/*
 * Config whose DEFAULT, with flags 4085, keeps its icon and isEnabled true, drops the title
 * through bit 16, and is expanded.
 */
package app.ui.config;

public final class SwitchOnAltConfig extends BaseConfig {

    public static final SwitchOnAltConfig DEFAULT = new SwitchOnAltConfig(2131231554, true, null, false, false, 4085);

    public SwitchOnAltConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
