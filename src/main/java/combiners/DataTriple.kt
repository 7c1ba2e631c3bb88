package combiners

/** Joins the card's upload state, patient changes and uploaded scans into one value (ScanCardViewModel's second combine). */
object DataTriple : suspend (Any?, Any?, Any?) -> Triple<Any?, Any?, Any?> {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Triple<Any?, Any?, Any?> =
        Triple(first, second, third)
}
