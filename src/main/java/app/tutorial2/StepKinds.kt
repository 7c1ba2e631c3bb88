package app.tutorial2

import app.tutorial2.SingletonStateD as OcclusalDownGuide
import app.tutorial2.SingletonStateE as OcclusalUpGuide
import app.tutorial2.TiltLeftRightGuide as BiteGuide

/*
 * The scan step kinds under the names the scan presenters use. PositionedGuide has seven kinds
 * (StateCreatorB 1 to 7): appliance, bite (TiltLeftRightGuide), close, occlusal down, occlusal up,
 * open and the warmup (EnumState); the video steps are timed (8 to 10).
 */
typealias ApplianceStep = SingletonStateA
typealias CloseStep = SingletonStateC
typealias OpenStep = SingletonStateF
typealias OcclusalDownStep = OcclusalDownGuide
typealias OcclusalUpStep = OcclusalUpGuide
typealias EndVideoStep = SingletonStateG
typealias WithAlignerVideo = SingletonStateH
typealias WithoutAlignerVideo = SingletonStateI

/** The shared instances of the Java step kinds, read as values like the Kotlin objects. */
val OcclusalDownStep: OcclusalDownGuide get() = OcclusalDownGuide.INSTANCE
val OcclusalUpStep: OcclusalUpGuide get() = OcclusalUpGuide.INSTANCE
val TiltLeftRightGuide: BiteGuide get() = BiteGuide.INSTANCE
