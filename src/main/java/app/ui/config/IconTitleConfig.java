/*
 * Config whose DEFAULT, with flags 3913, keeps its icon and title, sets bit 8 so isEnabled is
 * false, and is expanded.
 */
package app.ui.config;

public final class IconTitleConfig extends BaseConfig {

    public static final IconTitleConfig DEFAULT = new IconTitleConfig(2131231552, false, 2132019456, false, false, 3913);

    public IconTitleConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
