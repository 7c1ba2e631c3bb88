/*
 * Callback that forwards to AppointmentActions: extra 0 calls handlePrimaryAction, and every other
 * value calls handleSecondaryAction.
 */
package app.home

class NoArgLambdaB(private val actionEvent: AppointmentActions, private val extra: Int) : () -> Unit {

    override fun invoke() {

        when (this.extra) {
            0 -> {
                actionEvent.handlePrimaryAction()
            }

            else -> {
                actionEvent.handleSecondaryAction()
            }

        }

    }

}
