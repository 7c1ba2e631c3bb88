/*
 * Config whose DEFAULT, with flags 3917, keeps both its icon and title resources, forces isEnabled
 * false, and sets isExpanded true.
 */
package app.ui.config;

public final class IconConfig extends BaseConfig {

    public static final IconConfig DEFAULT = new IconConfig(2131231555, false, 2132019456, false, false, 3917);

    public IconConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
