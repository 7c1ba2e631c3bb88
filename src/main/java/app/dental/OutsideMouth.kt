package app.dental

/** The frame was classified as taken outside the mouth. */
object OutsideMouth : DetectionRecordBase() {
    override fun toString() = "OutsideMouth"
}
