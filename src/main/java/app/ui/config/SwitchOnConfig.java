/*
 * Config whose DEFAULT, with flags 4085, keeps its icon and isEnabled true, clears the title
 * through bit 16, and is expanded.
 */
package app.ui.config;

public final class SwitchOnConfig extends BaseConfig {

    public static final SwitchOnConfig DEFAULT = new SwitchOnConfig(2131231553, true, null, false, false, 4085);

    public SwitchOnConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
