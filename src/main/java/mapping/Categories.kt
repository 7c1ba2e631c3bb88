package mapping

import clinical.Category

/** Maps an observation code of a scan report to its category. */
object Categories {
    fun fromCode(code: String): Category = Category(code)
}
