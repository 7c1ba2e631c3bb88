package com.h43.jalrarix.ui_kit

/**
 * Where a RoundImageSelector puts its label: below the image or beside it. The value is the
 * attribute value of roundImageSelectorTextPosition.
 */
enum class TextPosition(val value: Int) {
    Top(0),
    Start(1),
}
