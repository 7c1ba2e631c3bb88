package app.milestone

/**
 * When the teeth preview shows during a scan (patient teeth_preview_visibility, stored by name:
 * Auto, Always, Never).
 */
enum class TransferEvent {
    Auto,
    Always,
    Never,
}
