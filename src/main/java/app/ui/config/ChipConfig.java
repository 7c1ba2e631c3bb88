/*
 * Config whose DEFAULT, with flags 4093, keeps its icon and ends disabled, with no title,
 * expanded, unchecked and shown.
 */
package app.ui.config;

public final class ChipConfig extends BaseConfig {

    public static final ChipConfig DEFAULT = new ChipConfig(2131231556, false, null, false, false, 4093);

    public ChipConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
