/*
 * Config whose DEFAULT, with flags 4093, keeps its icon and is disabled, untitled, expanded,
 * unchecked and shown.
 */
package app.ui.config;

public final class TagConfig extends BaseConfig {

    public static final TagConfig DEFAULT = new TagConfig(2131231557, false, null, false, false, 4093);

    public TagConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        super(iconRes, isEnabled, titleRes, isChecked, isHidden, flags);
    }

}
