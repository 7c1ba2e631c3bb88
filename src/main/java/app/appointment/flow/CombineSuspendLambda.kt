/*
 * Splits the patient and practice triples and one extra value into the seven positional arguments
 * of a SevenArgSuspendAction, then returns whatever its combine produces.
 */
package app.appointment.flow

import functions.SevenArgSuspendAction

suspend fun combineSuspendLambda(
    patientFlowWrapper: Triple<Any?, Any?, Any?>,
    practiceFlowWrapper: Triple<Any?, Any?, Any?>,
    transpondersFlowWrapper: Any?,
    body: SevenArgSuspendAction<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
): Any? {
    // The patient triple fills p1 to p3 and the practice triple fills p4 to p6.
    return body.combine(
        p1 = patientFlowWrapper.first,
        p2 = patientFlowWrapper.second,
        p3 = patientFlowWrapper.third,
        p4 = practiceFlowWrapper.first,
        p5 = practiceFlowWrapper.second,
        p6 = practiceFlowWrapper.third,
        p7 = transpondersFlowWrapper,
    )
}
