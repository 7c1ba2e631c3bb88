/*
 * Pairs a RectF area with a Metadata2 as a RectProvider: bounds returns the area and getMetadata
 * returns the metadata. Equality and hash use both fields.
 */
package app.dental

import android.graphics.RectF

class WithRetractor(@JvmField val area: RectF, @JvmField val metadata: Metadata2) : RectProvider() {
    override fun getMetadata(): Metadata2 = metadata
    override fun bounds(): RectF = area
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is WithRetractor) return false; if (area != other.area) return false; if (metadata != other.metadata) return false; return true }
    override fun hashCode(): Int = metadata.hashCode() + (31 * area.hashCode())
    override fun toString(): String = "WithRetractor(area=$area, metadata=$metadata)"
}
