package app.model

/**
 * An image to show: a remote one with its auth, or a local file.
 */
abstract class ImageInfo
