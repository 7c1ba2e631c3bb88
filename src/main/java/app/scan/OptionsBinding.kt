package app.scan

import android.widget.Button
import android.widget.FrameLayout
import com.h43.jalrarix.ui_kit.CheckableGroup
import com.h43.jalrarix.ui_kit.TitleSubtitleRadioButton

/**
 * Views of the scan options dialog that OptionsFragment wires: cancel, the group of three
 * choices and the action button.
 */
class OptionsBinding(
    @JvmField val root: FrameLayout,
    @JvmField val cancel: Button,
    @JvmField val choices: CheckableGroup,
    @JvmField val firstChoice: TitleSubtitleRadioButton,
    @JvmField val secondChoice: TitleSubtitleRadioButton,
    @JvmField val thirdChoice: TitleSubtitleRadioButton,
    @JvmField val actionButton: Button,
)
