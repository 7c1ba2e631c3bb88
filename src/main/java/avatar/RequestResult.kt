package avatar

// StatePredicate's names for the mouth kinds it tests (MouthType builds one per lazy property).
typealias RequestResult = MouthType
typealias BaseTab = Mouth
typealias Sides = Angulation
typealias JawPosition = Aperture
typealias Appliance = Aligner

/** No mouth was found on the photos (MouthType.special). */
val MouthType.isInactive: Boolean get() = MouthType.isSpecial(this)

/** The photos do not tell whether an aligner is worn (MouthType.enabled). */
fun MouthType.isDisabled(): Boolean = isEnabled()

/** The mouth the photos show, null for Mustard and Unknown (MouthType.mouth). */
val MouthType.baseTab: Mouth? get() = mouth.value as Mouth?

val Mouth.sides: Angulation get() = angulation
val Mouth.jawPosition: Aperture get() = aperture
val Mouth.appliance: Aligner get() = aligner

/** Whether a photo reached the min angulation only, the max one only, or both. */
val MouthType.lowerSelected: Lazy<Boolean> get() = lazyOf(baseTab?.sides == Angulation.LowerSide)
val MouthType.upperSelected: Lazy<Boolean> get() = lazyOf(baseTab?.sides == Angulation.UpperSide)
val MouthType.bothSelected: Lazy<Boolean> get() = lazyOf(baseTab?.sides == Angulation.BothSides)
