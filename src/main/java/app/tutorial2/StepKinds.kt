package app.tutorial2

/*
 * The scan step kinds under the names the scan presenters use. PositionedGuide has seven kinds
 * (StateCreatorB 1 to 7): appliance, bite (TiltLeftRightGuide), close, occlusal down, occlusal up,
 * open and the warmup (EnumState); the video steps are timed (8 to 10). The three Java kinds are
 * read as values through their INSTANCE, imported under the same name (import ...INSTANCE as X).
 */
typealias ApplianceStep = SingletonStateA
typealias CloseStep = SingletonStateC
typealias OpenStep = SingletonStateF
typealias OcclusalDownStep = SingletonStateD
typealias OcclusalUpStep = SingletonStateE
typealias EndVideoStep = SingletonStateG
typealias WithAlignerVideo = SingletonStateH
typealias WithoutAlignerVideo = SingletonStateI

