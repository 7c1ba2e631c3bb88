package app.events

/**
 * The photos section of the scan detail screen while the scan's photos are still being grouped
 * (the screen shows one placeholder row).
 */
object PhotosLoadingSection : Dismissible
