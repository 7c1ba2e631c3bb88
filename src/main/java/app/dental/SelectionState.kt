package app.dental

/** The aperture of an occlusal view (the occlusal score wins): the one whose occlusion LabelViewModel checks. */
typealias SelectionState = ApertureWideOpen
