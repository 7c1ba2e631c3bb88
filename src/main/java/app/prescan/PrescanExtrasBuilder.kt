/*
 * When invoked, writes the five prescan launch flags to an EventSink under fixed key strings, one
 * logEntry per flag in constructor order.
 */
package app.prescan

import app.tooth.support.EventSink

class PrescanExtrasBuilder(
    val isFromPracticeApp: Boolean,
    val hideOptions: Boolean,
    val hideEquipments: Boolean,
    val isDemo: Boolean,
    val showVideoAfterFirstScan: Boolean
    ) :
    Function1<EventSink, Unit> {

    override fun invoke(sink: EventSink) {
        sink.logEntry("isFromPracticeApp", isFromPracticeApp)
        sink.logEntry("EXTRA_HIDE_OPTIONS", hideOptions)
        sink.logEntry("EXTRA_HIDE_EQUIPMENTS", hideEquipments)
        sink.logEntry("isDemo", isDemo)
        sink.logEntry("showVideoAfterFirstScan", showVideoAfterFirstScan)
    }

}
