package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable span: runs onClick when tapped, underlined when underline is set, drawn in color
 * when one is given (otherwise in the text's link color).
 */
class LinkSpan(
    private val underline: Boolean,
    private val color: Int?,
    private val onClick: () -> Any?,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underline
        if (color != null) {
            ds.color = color
        }
    }
}
