package app.callback

/**
 * A screen that hands its video scene a [DefaultCallback] (its activity's, or a default one).
 */
interface CallbackHost
