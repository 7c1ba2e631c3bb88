package screens

/**
 * The companion objects of the screens, which R8 merged into one class: [kind] tells whose it is
 * (1: the message screen, MessageFragment.COMPANION). No caller reads anything from it but the kind.
 */
class ScreenCompanion(@JvmField val kind: Int)
