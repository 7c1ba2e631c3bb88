package com.h43.scanlib.ui.activity

/**
 * A runtime permission request: the manifest permissions, and for each of them (in the same
 * order) the string shown when it is denied, when it is blocked, and as its rationale.
 */
abstract class PermissionType(
    val manifest: List<String>,
    val denied: List<Int>,
    val blocked: List<Int>,
    val rationale: List<Int>,
) {
    /**
     * One message of each kind, for a request whose permissions share them.
     */
    constructor(manifest: List<String>, denied: Int, blocked: Int, rationale: Int) :
        this(manifest, listOf(denied), listOf(blocked), listOf(rationale))

    companion object {
        @JvmStatic
        fun <T> createList(vararg items: T): List<T> = items.toList()
    }
}
