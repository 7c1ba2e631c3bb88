package clinical

/** The category an observation of a scan report falls in, by its code (mapping.Categories). */
data class Category(val code: String)
