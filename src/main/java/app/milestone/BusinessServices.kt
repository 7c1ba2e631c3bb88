package app.milestone

/**
 * Why the user turned the scan equipment assistance off, in the order that analytics reports them:
 * "technical", "experience", "other".
 */
enum class BusinessServices {
    Technical,
    Experience,
    Other,
}
