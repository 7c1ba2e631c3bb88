package cells

/**
 * What a badge cell stands for; it picks the cell's type icon.
 */
enum class BadgeType {
    Appointment,
    Scan,
    ComfortScan,
}
