/*
 * No-argument factory for BeforeAfterInfo: mode 0 builds the AppointmentListAdapter, mode 1
 * refreshes the view model and returns Unit, and other modes return Pair(patientIdentity, Unit).
 */
package app.home

class NoArgLambdaA(private val extra: BeforeAfterInfo, private val uiActionEvent: Int) : () -> Any {
    override fun invoke(): Any {
        val `this` = extra
        val unit = Unit
        return when(uiActionEvent) {
            0 -> {
                AppointmentListAdapter(`this`.scanAssistHolder, `this`.listConfig)
            }
            1 -> {
                `this`.getViewModel().refresh()
                unit
            }
            else -> {
                Pair(`this`.patientIdentity, unit)
            }
        }
    }
}
