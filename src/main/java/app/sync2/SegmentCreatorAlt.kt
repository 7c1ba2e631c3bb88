package app.sync2

object SegmentCreatorAlt : Function2<Long, Segment?, Segment> {
    override fun invoke(id: Long, prev: Segment?): Segment {
        return Segment(id, prev, 0)
    }
}
