/*
 * Shared view settings whose constructor lets a flags bitmask override arguments: bit 2 clears
 * iconRes to null, 8 sets isEnabled false, 16 clears titleRes, 1024 sets isChecked false, and 2048
 * sets isHidden false. Bit 256 alone decides isExpanded, and other bits have no effect here.
 */
package app.ui.config;

public abstract class BaseConfig extends ViewConfig {

    public final Integer iconRes;
    public final boolean isEnabled;
    public final Integer titleRes;
    public boolean isExpanded;
    public boolean isChecked;
    public final boolean isHidden;

    // flags marks the parameters that take their default value
    public BaseConfig(Integer iconRes, boolean isEnabled, Integer titleRes, boolean isChecked, boolean isHidden, int flags) {
        if ((flags & 2) != 0) {
            iconRes = null;
        }
        if ((flags & 8) != 0) {
            isEnabled = false;
        }
        if ((flags & 16) != 0) {
            titleRes = null;
        }
        if ((flags & 1024) != 0) {
            isChecked = false;
        }
        if ((flags & 2048) != 0) {
            isHidden = false;
        }
        this.iconRes = iconRes;
        this.isEnabled = isEnabled;
        this.titleRes = titleRes;
        // isExpanded has no parameter. For example, flags 4093 include bit 256 and give true,
        // while 1773 lacks it and gives false.
        this.isExpanded = (flags & 256) != 0;
        this.isChecked = isChecked;
        this.isHidden = isHidden;
    }

}
