package app.storage

import app.capture.Scan
import app.capture.ScanTask

open class ScanRecord(scan: Scan, private val record: ScanTask) :
    UploadStateRunning(scan) {
    open fun getRecord(): ScanTask {
        return record
    }

    open fun getScan(): Scan {
        return scan
    }

    /** The step of this record under the name ReportChangeCallback compares it by. */
    val summary: ScanTask get() = getRecord()

    /** The scan of this record under the name ReportChangeCallback compares it by. */
    val journalEntry: Scan get() = getScan()

    /**
     * Final, so subclasses overriding the getters still compare by getter values. A subclass
     * instance never equals a plain ScanRecord.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScanRecord

        if (getRecord() != other.getRecord()) return false
        if (getScan() != other.getScan()) return false

        return true
    }

    /**
     * Uses the same getters as equals, so equal records hash alike.
     */
    final override fun hashCode(): Int {
        var result = getRecord().hashCode()
        result = 31 * result + getScan().hashCode()
        return result
    }

}
