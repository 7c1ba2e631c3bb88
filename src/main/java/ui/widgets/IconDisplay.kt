/*
 * Views that take an icon by its resource id and can show or hide it.
 */
package ui.widgets

interface IconDisplay {
  fun setIcon(iconRes: Int)

  var iconIsVisible: Boolean
}
