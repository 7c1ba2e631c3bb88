package app.types

/**
 * Orders file names by the number in their "-<digits>.jpg" suffix (kind 4 of SwitchComparator,
 * moved here): "scan-9.jpg" sorts before "scan-10.jpg", while plain string order would put it after.
 */
class FilenameNumberComparator @JvmOverloads constructor(
    private val pattern: Regex = Regex("-(\\d+)\\." + "jpg"),
) : Comparator<String?> {

    override fun compare(first: String?, second: String?): Int {
        if (first == second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        // If either name lacks a match, plain lexicographic order is used.
        val firstMatch = pattern.find(first) ?: return first.compareTo(second)
        val secondMatch = pattern.find(second) ?: return first.compareTo(second)
        // compare the text before the number first, then the number itself
        val prefixCompare = first.substring(0, firstMatch.range.first)
            .compareTo(second.substring(0, secondMatch.range.first))
        if (prefixCompare != 0) {
            return prefixCompare
        }
        // The last group value is the digit run. A digit run beyond Int range makes toInt throw
        // NumberFormatException.
        val firstNumber = firstMatch.groupValues.last().toInt()
        val secondNumber = secondMatch.groupValues.last().toInt()
        return firstNumber.compareTo(secondNumber)
    }
}
