/*
 * Carries a class id and label, a bounding RectF, a confidence and an inference time. All five
 * fields take part in equality and hashing.
 */
package app.dental

import android.graphics.RectF
import app.util3.hashCombineFloat
import app.util3.hashCombineLong

class Metadata2(val classId: Int, val area: RectF, val confidence: Float, val inferenceTimeMs: Long, val classLabel: String) {
    /**
     * Confidence compares with compareTo, so NaN equals NaN, which keeps equals in line with the
     * float hash.
     */
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is Metadata2) return false; if (classId != other.classId) return false; if (area != other.area) return false; if (confidence.compareTo(other.confidence) != 0) return false; if (inferenceTimeMs != other.inferenceTimeMs) return false; if (classLabel != other.classLabel) return false; return true }
    /**
     * Hashes classId and then area, folds in confidence and inferenceTimeMs through the helpers
     * with multiplier 31, and adds the label hash last.
     */
    override fun hashCode(): Int = hashCombineLong(
        inferenceTimeMs,
        hashCombineFloat(
            ((classId.hashCode() * 31)
                    + area.hashCode()) * 31,
            confidence, 31), 31) +
        classLabel.hashCode()
    override fun toString(): String = "Metadata(classId=$classId, area=$area, confidence=$confidence, inferenceTimeMs=$inferenceTimeMs, classLabel=$classLabel)"
}
