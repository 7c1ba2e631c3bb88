package app.scan5

/**
 * The frame checks a scan step runs over the newest frames of the label model's history, each on
 * a window of its own [slotCount] frames (the label collector reads four frames for alignment,
 * position, aperture, framing and opening, six for the guide and jaw spacing). The history
 * (LabelViewModel.stepQueue) holds as many frames as the widest window.
 */
enum class PipelineBody(val slotCount: Int) {
    ALIGNMENT(4),
    POSITION(4),
    APERTURE(4),
    GUIDE(6),
    SPACING(6),
    FRAMING(4),
    OPENING(4),
}
