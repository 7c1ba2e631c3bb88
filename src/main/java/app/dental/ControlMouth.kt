package app.dental

import app.analyzer.ApertureStatus

/**
 * aligner and angulation are star-projected, so their type arguments are unknown here.
 */
data class ControlMouth(
    val mouthDetection: RectProvider,  // 구강 감지 바운딩 박스
    val aligner: ValueHolder,
    val aperture: ApertureStatus,         // 구강 개폐 감지 Confidence 값 정보
    val angulation: ValueHolder,  // 구강 각도 감지 정보
    val keyPoint: ScanMeasures,           // 구강 Key points(치아 8개 꼭지점 항목 등)
    val bbInferenceTimeMs: Long           // 구강 모델 동작 시간 정보

    ) : Position()
