package talnonix

/**
 * Set on an AnimatedImageView as its callback; the frame-progress action casts it back to the
 * listener that set it.
 */
interface AnimationCallback
