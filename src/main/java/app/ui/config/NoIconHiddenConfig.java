/*
 * Config whose DEFAULT, with flags 3967, ends with no icon or title, disabled and unchecked, with
 * isHidden false and isExpanded true.
 */
package app.ui.config;

public final class NoIconHiddenConfig extends BaseConfig {

    public static final NoIconHiddenConfig DEFAULT = new NoIconHiddenConfig(null, false, null, false, false, 3967);

    public NoIconHiddenConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
