package widgets

/**
 * The header layouts of the app bar (attribute appBarType, values 0 to 6 in this order).
 */
enum class StageContinuationA {
    Avatar,
    Logout,
    Back,
    Message,
    BackAlternative,
    BackAlpha,
    Attachment,
}
