package app.dispatch6

/**
 * The value that CommonUtils.createWithMap builds for a field: it keeps the number it was made with.
 */
class Seed(@JvmField val capacity: Int)
