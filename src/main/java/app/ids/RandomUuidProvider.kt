package app.ids

import java.util.UUID

class RandomUuidProvider(private val kind: Int) : (() -> Any?) {

    /**
     * Only kind 0 yields a value; EMPTY and NOOP both return null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        else -> null
    }

    companion object {
        val RANDOM_UUID = RandomUuidProvider(0)
        val EMPTY = RandomUuidProvider(1)
        val NOOP = RandomUuidProvider(2)
    }
}
