package app.picture.draw

import app.events.Scan
import app.tooth.support.EventSink

// Kinds 0 and 1 fill an EventSink with the picture keys (kind 2, a text range path, is in
// TextRangePathLambda).
public class BundleOrPathLambda : (Any?) -> Unit {
    /**
     * kind decides the keys written in invoke.
     */
    val kind: Int
    val payload: Any?
    val firstValue: Int
    val secondValue: Int

    /**
     * Kind is 0 or 1.
     */
    public constructor(text: String, firstValue: Int, secondValue: Int, kind: Int) {
        this.kind = kind
        this.firstValue = firstValue
        this.secondValue = secondValue
        payload = text
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (value as EventSink).logEntry(
                    "com.h43.jalrarix.ui.previous.PICTURE_KEY",
                    Scan(payload as String, firstValue, secondValue)
                )
                return
            }

            1 -> {
                val sink = value as EventSink
                sink.logEntry("SCAN_ID", firstValue)
                sink.logEntry("PATIENT_ID", secondValue)
                sink.logEntry("ANGLE_KEY", payload as String)
                return
            }
        }
    }
}
