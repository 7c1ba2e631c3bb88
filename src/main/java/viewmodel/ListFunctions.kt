package viewmodel

import app.model.Patient

/** Predicates of the list flows: [itemFilter] keeps the patients of a mixed item list. */
object ListFunctions {
    @JvmField
    val itemFilter: (Any?) -> Boolean = { it is Patient }
}
