/*
 * Config whose DEFAULT, with flags 3529, keeps its icon and title, is disabled through bit 8, and
 * is expanded.
 */
package app.ui.config;

public final class TitledConfig extends BaseConfig {

    public static final TitledConfig DEFAULT = new TitledConfig(2131231552, false, 2132019456, false, false, 3529);

    public TitledConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
