/*
 * Config whose DEFAULT, with flags 1773, keeps its icon, its title and isHidden true, and lacks
 * bit 256, so it is not expanded.
 */
package app.ui.config;

public final class RoundedAltConfig extends BaseConfig {

    public static final RoundedAltConfig DEFAULT = new RoundedAltConfig(2131231679, false, 2132019523, false, true, 1773);

    public RoundedAltConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
