package avatar

/** Whether the photos show an aligner (Mouth.aligner; value = the scan prediction's text). */
enum class Aligner(val value: String) { With("with"), Without("without") }

/** How far the mouth is open in the photos (Mouth.aperture). */
enum class Aperture(val value: String) { Close("close"), Occlusal("occlusal"), Open("open") }

/** Which jaws the photos show (Mouth.angulation). */
enum class Angulation(val value: String) { NoSide("none"), LowerSide("lower"), UpperSide("upper"), BothSides("both") }
