/*
 * Config whose DEFAULT, with flags 3909, keeps its icon and title, keeps isEnabled true because
 * bit 8 is clear, and is expanded and unchecked.
 */
package app.ui.config;

public final class IconTitleCheckedConfig extends BaseConfig {

    public static final IconTitleCheckedConfig DEFAULT = new IconTitleCheckedConfig(2131231555, true, 2132019456, false, false, 3909);

    public IconTitleCheckedConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
