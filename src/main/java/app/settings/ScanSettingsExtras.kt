package app.settings

import app.di.ExtraFlags
import app.tooth.support.EventSink

/**
 * Writes the launch flags of ScanSettingsActivity under the keys it reads them from.
 */
class ScanSettingsExtras(private val flags: ExtraFlags) : Function1<EventSink, Unit> {

    override fun invoke(sink: EventSink) {
        sink.logEntry("ScanSettingsActivity_LaucnhScanAfter", flags.shouldGoToScan)
        sink.logEntry("EXTRA_SHOW_DEMO_BUTTON", flags.showDemoScanButton)
        sink.logEntry("EXTRA_HIDE_OPTIONS", flags.hideOptions)
        sink.logEntry("EXTRA_HIDE_EQUIPMENTS", flags.hideEquipments)
        sink.logEntry("isFromPracticeApp", flags.isFromPracticeApp)
        sink.logEntry("isDemo", flags.isDemo)
    }
}
