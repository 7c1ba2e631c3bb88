package app.sync2

/**
 * Same behavior as SegmentCreatorAlt: prev passes through, third argument always 0.
 */
object SegmentCreator : Function2<Long, Segment?, Segment> {
    override fun invoke(id: Long, prev: Segment?): Segment {
        return Segment(id, prev, 0);
    }
}
