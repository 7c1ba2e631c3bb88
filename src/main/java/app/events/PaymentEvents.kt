package app.events

/** The payment screen's events (Pay, CanPay, DisplayPatientBilling), under the name its handler casts to. */
typealias PaymentEvent = BasePay

/** The payment screen's next button: the amount entered is to be paid. */
object PaymentActionNext
