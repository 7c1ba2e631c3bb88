/*
 * Config whose DEFAULT, with flags 4093, keeps its icon while ending disabled, untitled, expanded,
 * unchecked and shown.
 */
package app.ui.config;

public final class IconOnlyConfig extends BaseConfig {

    public static final IconOnlyConfig DEFAULT = new IconOnlyConfig(2131231550, false, null, false, false, 4093);

    public IconOnlyConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
