/*
 * Config whose DEFAULT, with flags 4093, keeps its icon but is disabled, has no title, and is
 * expanded, unchecked and not hidden.
 */
package app.ui.config;

public final class ActionAltConfig extends BaseConfig {

    public static final ActionAltConfig DEFAULT = new ActionAltConfig(2131231554, false, null, false, false, 4093);

    public ActionAltConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
