/*
 * Config whose DEFAULT, with flags 4093, keeps its icon, drops the title, and is disabled,
 * expanded, unchecked and shown.
 */
package app.ui.config;

public final class DividerConfig extends BaseConfig {

    public static final DividerConfig DEFAULT = new DividerConfig(2131231551, false, null, false, false, 4093);

    public DividerConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
