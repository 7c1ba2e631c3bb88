/*
 * Config whose DEFAULT, with flags 4093, keeps its icon but is disabled and untitled, and is
 * expanded, unchecked and not hidden.
 */
package app.ui.config;

public final class ButtonConfig extends BaseConfig {

    public static final ButtonConfig DEFAULT = new ButtonConfig(2131231549, false, null, false, false, 4093);

    public ButtonConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
