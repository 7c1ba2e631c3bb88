package app.util

/** The values as one query value, comma-separated (the form the API's list filters take). */
fun serializeList(values: List<String>): String = values.joinToString(",")
