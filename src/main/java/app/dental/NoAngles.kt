package app.dental

/** No arch is visible, so no view angles can be given. */
object NoAngles : Angulation {
    override fun toString() = "NoAngles"
}
