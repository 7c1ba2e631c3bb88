package app.scan.screen

import app.pause.ScanState
import app.pause.ScanStateA
import app.pause.ScanStateB
import app.pause.ScanStateC
import app.pause.ScanStateD
import app.pause.ScanStateE
import app.pause.ScanStateF

/*
 * The scan pause menu's screens (app.pause.ScanState) under the names its Kotlin parts use.
 */

typealias ScanScreen = ScanState

/** The controls; the initial screen, handed in as EXTRA_PAUSE_PAGE. */
typealias ControlsScreen = ScanStateA

typealias FirstConfirmationScreen = ScanStateB

typealias SecondConfirmationScreen = ScanStateC

typealias ConfirmationScreen = ScanStateD

/** The reason picker after a finished stop; its button needs a selected reason. */
typealias OptionsScreen = ScanStateE

/** The teeth preview mode picker the controls' tagged button opens. */
typealias TaggedActionScreen = ScanStateF
