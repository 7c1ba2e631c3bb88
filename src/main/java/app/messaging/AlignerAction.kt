package app.messaging

/**
 * The practice's instruction on aligners after a scan ("go", "nogo", "go_back" in the API).
 */
enum class AlignerAction { GO, NOGO, GOBACK }
