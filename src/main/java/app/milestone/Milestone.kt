package app.milestone

/**
 * What a badge event stands for (StateResolver maps stored badge events here). Level milestones
 * carry the count that reaches them: scans for ScansLevel, days scanned in time for Compliance,
 * go-live streak for GoLiveLevel, as the numbers in their names say.
 */
sealed class Milestone {

    sealed class Badge : Milestone() {
        object FirstGo : Badge()
        object BeforeAfter : Badge()
        object TreatmentAnniversary : Badge()
        object AllBadgesUnlocked : Badge()
    }

    sealed class Progress : Milestone() {

        sealed class Activity2 : Progress() {
            object AppActivated : Activity2()
            object ShareAchievement : Activity2()
            object ShareBeforeAfter : Activity2()
        }

        sealed class ComplianceLevel(val value: Int) : Progress() {

            sealed class Compliance(value: Int) : ComplianceLevel(value) {
                object Compliance100 : Compliance(100)
                object Compliance200 : Compliance(200)
                object Compliance300 : Compliance(300)
                object Compliance400 : Compliance(400)
                object Compliance500 : Compliance(500)
            }

            sealed class ScansLevel(value: Int) : ComplianceLevel(value) {
                object Scans100 : ScansLevel(100)
                object Scans200 : ScansLevel(200)
                object Scans300 : ScansLevel(300)
                object Scans400 : ScansLevel(400)
                object Scans500 : ScansLevel(500)
            }

            sealed class GoLiveLevel(value: Int) : ComplianceLevel(value) {
                object GoLive100 : GoLiveLevel(100)
                object GoLive200 : GoLiveLevel(200)
                object GoLive300 : GoLiveLevel(300)
                object GoLive400 : GoLiveLevel(400)
                object GoLive500 : GoLiveLevel(500)
            }
        }
    }
}
