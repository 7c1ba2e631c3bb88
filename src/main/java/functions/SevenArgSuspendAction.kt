package functions

/**
 * A suspending action over seven values, which combineSuspendLambda fills from two triples and a
 * last value (p1 to p3, p4 to p6, then p7).
 */
fun interface SevenArgSuspendAction<P1, P2, P3, P4, P5, P6, P7> {
    suspend fun combine(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6, p7: P7): Any?
}
