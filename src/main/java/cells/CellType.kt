package cells

/**
 * What an action cell shows in its avatar slot; the cell picks the image by declaration order.
 */
enum class CellType {
    SetUpScan,
    Discomfort,
    Avatar,
    ComfortScan,
}
