/*
 * Config whose DEFAULT, with flags 4093, keeps its icon but ends disabled, untitled, expanded,
 * unchecked and shown.
 */
package app.ui.config;

public final class ActionConfig extends BaseConfig {

    public static final ActionConfig DEFAULT = new ActionConfig(2131231553, false, null, false, false, 4093);

    public ActionConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
