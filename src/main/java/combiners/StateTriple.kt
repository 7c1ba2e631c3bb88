package combiners

/** Joins the card's patient, scans and scan tasks into one value (ScanCardViewModel's first combine). */
object StateTriple : suspend (Any?, Any?, Any?) -> Triple<Any?, Any?, Any?> {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Triple<Any?, Any?, Any?> =
        Triple(first, second, third)
}
