package dev.telmelor.colorsheet.widgets

import android.content.Context
import android.util.AttributeSet
import colorpicker.Styleable
import resources.DrawableCache
import textview.HintTextView

class ColorSheetTitle(
    context: Context,
    attrs: AttributeSet,
) : HintTextView(context, attrs, android.R.attr.textViewStyle) {

  init {
    val a =
        context.obtainStyledAttributes(
            attrs,
            Styleable.ColorSheetTitle,
            android.R.attr.textViewStyle,
            0,
        )

    // Indices 0–2 are positions within Styleable.ColorSheetTitle; they must match its attribute
    // order.
    lineHeightHint = a.getDimensionPixelSize(
        2,
        0,
    )

    val fontRes = a.getResourceId(0, 0)

    // A zero id means no font was set, so the default typeface stays.
    if (fontRes != 0) {
      this.typeface = DrawableCache.loadFont(context, fontRes)
    }

    letterSpacing = a.getFloat(1, 0f)
    a.recycle()
  }
}
