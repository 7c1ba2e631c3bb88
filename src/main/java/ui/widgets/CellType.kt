package ui.widgets

/**
 * State of a scan shown by a scan information row; it picks the row's icon and colours.
 */
enum class CellType {
    Analysing,
    Go,
    NoGo,
    GoBack,
    First,
}
