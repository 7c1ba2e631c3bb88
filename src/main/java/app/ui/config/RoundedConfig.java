/*
 * Config whose DEFAULT, with flags 1773, keeps icon, title and isHidden true, and stays collapsed
 * because bit 256 is clear.
 */
package app.ui.config;

public final class RoundedConfig extends BaseConfig {

    public static final RoundedConfig DEFAULT = new RoundedConfig(2131231678, false, 2132019474, false, true, 1773);

    public RoundedConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
