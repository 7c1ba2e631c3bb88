package app.dental

/** The eight mouth keypoints of a detection (avatar.PhotoScanner's name for [Position2]). */
typealias MouthKeypoints = Position2
