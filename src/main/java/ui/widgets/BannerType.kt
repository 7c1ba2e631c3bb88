package ui.widgets

/**
 * Kind of a banner; it picks the banner's icon and colours (by declaration order) and is read from
 * the bannerType attribute.
 */
enum class BannerType {
    Information,
    Success,
    Warning,
    Danger,
    Idea,
    Neutral,
}
