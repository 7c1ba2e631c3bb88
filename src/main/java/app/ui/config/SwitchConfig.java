/*
 * Config whose DEFAULT, with flags 3071, keeps isChecked true because bit 1024 is clear; it has no
 * icon or title and is expanded.
 */
package app.ui.config;

public final class SwitchConfig extends BaseConfig {

    public static final SwitchConfig DEFAULT = new SwitchConfig(null, false, null, true, false, 3071);

    public SwitchConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
