/*
 * A DetectionOutput that carries only a Metadata2, exposed both as a JVM field and through
 * getMetadata. Equality and hash come from the metadata alone.
 */
package app.dental

import app.util3.DetectionOutput

class NothingWithMetadata(@JvmField val metadata: Metadata2) : DetectionOutput() {
    override fun getMetadata(): Metadata2 = metadata
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is NothingWithMetadata) return false; if (metadata != other.metadata) return false; return true }
    override fun hashCode(): Int = metadata.hashCode();
    override fun toString(): String = "Nothing(metadata=" + this.metadata + ")"
}
