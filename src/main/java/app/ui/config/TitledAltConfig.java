/*
 * Config whose DEFAULT, with flags 3533, keeps its icon and title, is disabled through bit 8, and
 * is expanded and shown.
 */
package app.ui.config;

public final class TitledAltConfig extends BaseConfig {

    public static final TitledAltConfig DEFAULT = new TitledAltConfig(2131231555, false, 2132019456, false, false, 3533);

    public TitledAltConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
