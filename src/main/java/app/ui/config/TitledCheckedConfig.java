/*
 * Config whose DEFAULT, with flags 3525, keeps its icon and title and keeps isEnabled true since
 * bit 8 is clear; it is expanded.
 */
package app.ui.config;

public final class TitledCheckedConfig extends BaseConfig {

    public static final TitledCheckedConfig DEFAULT = new TitledCheckedConfig(2131231555, true, 2132019456, false, false, 3525);

    public TitledCheckedConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
