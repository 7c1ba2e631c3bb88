/*
 * Config whose DEFAULT sets all twelve flag bits (4095), giving no icon or title and a disabled,
 * unchecked, shown, expanded state.
 */
package app.ui.config;

public final class PlainConfig extends BaseConfig {

    public static final PlainConfig DEFAULT = new PlainConfig(null, false, null, false, false, 4095);

    public PlainConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
