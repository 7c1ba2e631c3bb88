package ui.widgets

/**
 * What a two-line cell stands for; it picks the cell's icon, and Locked and Unlocked show a badge.
 */
enum class TwoLineCellType {
    DemoScan,
    ComfortScan,
    Mail,
    Document,
    Tutorials,
    Message,
    Help,
    Locked,
    Unlocked,
}
