package app.tooth.support

import app.capture.Scan
import app.milestone.BusinessServices
import app.model.Patient
import app.model.Patient3
import java.util.HashMap

/**
 * Implementers must supply every member; none has a default body.
 */
interface ToothViewActions {

    fun actionA()
    fun actionA0()

    fun actionB0()
    fun actionB(tooth: Patient3, services: BusinessServices)

    fun actionC()
    fun actionC0()

    fun actionD0()

    fun actionE()
    fun actionE0()

    fun actionF0()
    fun actionF(scan: Scan)

    fun actionG()
    fun actionG0()

    fun actionH()
    fun actionH0()

    fun actionI()
    fun actionI0()

    fun actionJ()
    fun actionJ0()

    fun actionK0()

    fun actionL()
    fun actionL0()

    fun actionM()
    fun actionM0()

    fun actionN()
    fun actionN0()

    fun actionO()
    fun actionO0()

    fun actionP()
    fun actionP0()

    fun actionQ()
    fun actionQ0()

    fun actionR()
    fun actionR0()

    fun actionS(patient: Patient)
    fun actionS0()

    fun actionT()
    fun actionT0()

    fun actionU()
    fun actionU0()

    fun actionV()
    fun actionV0()

    fun actionW()
    fun actionW0()

    fun actionX()
    fun actionX0()

    fun actionY()
    fun actionY0()

    fun actionZ()
    fun actionZ0()

    fun actionLowerA()
    fun actionLowerA0()
    fun actionLowerA1()

    fun actionLowerB()
    fun actionLowerB0()
    fun actionLowerB1()

    fun actionLowerC1()
    fun actionLowerC(scan: Scan)
    fun actionLowerC0()

    fun actionLowerD()
    /**
     * The HashMap has no declared key or value types, so implementers must cast its entries
     * themselves.
     */
    fun actionLowerD0(patient: String, scan: Scan, map: HashMap<*, *>)
    fun actionLowerD1()

    fun actionLowerE1()
    /**
     * The index is a plain Int with no range given, so implementers should check its bounds.
     */
    fun actionLowerE(index: Int)
    fun actionLowerE0()

    fun actionLowerF0()
    fun actionLowerF()
    fun actionLowerF1()

    fun actionLowerG()
    fun actionLowerG0()
    fun actionLowerG1()

    fun actionLowerH()
    fun actionLowerH0()
    fun actionLowerH1()

    fun actionLowerI0()
    fun actionLowerI1(scan: Scan)

    fun actionLowerJ0()
    fun actionLowerJ()

    fun actionLowerK()
    fun actionLowerK0()

    fun actionLowerL()
    fun actionLowerL0(scan: Scan)

    fun actionLowerM()
    fun actionLowerM0()

    fun actionLowerN()
    fun actionLowerN0()

    fun actionLowerO()
    fun actionLowerO0()

    fun actionLowerP(tooth: Patient3)
    fun actionLowerP0()

    fun actionLowerQ()
    fun actionLowerQ0()

    fun actionLowerR()
    fun actionLowerR0()

    fun actionLowerS()
    fun actionLowerS0()

    fun actionLowerT()
    fun actionLowerT0()

    /**
     * Either argument may be null; implementers must handle each case separately.
     */
    fun actionLowerU(first: Int?, second: Int?)
    fun actionLowerU0()

    fun actionLowerV()
    fun actionLowerV0()

    fun actionLowerW()
    fun actionLowerW0()

    fun actionLowerX()

    fun actionLowerY()
    fun actionLowerY0()

    fun actionLowerZ()
    fun actionLowerZ0()

    // Doctor notification settings switched on or off (the settings screen's switches call these).
    fun trackNotifAdditionalScanToReviewTurnedOn()
    fun trackNotifAdditionalScanToReviewTurnedOff()
    fun trackNotifTimeframeReachedTurnedOn()
    fun trackNotifTimeframeReachedTurnedOff()
    fun trackNotifScanPublishedTurnedOn()
    fun trackNotifScanPublishedTurnedOff()
    fun trackNotifAdditionalScanCancelledTurnedOn()
    fun trackNotifAdditionalScanCancelledTurnedOff()
    fun trackNotifGoalOverdueTurnedOn()
    fun trackNotifGoalOverdueTurnedOff()
    fun trackNotifPatientMessageTurnedOn()
    fun trackNotifPatientMessageTurnedOff()
    fun trackNotifSupportMessageTurnedOn()
    fun trackNotifSupportMessageTurnedOff()
}
