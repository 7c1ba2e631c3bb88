/*
 * Builds the ordered list of tutorial steps for a patient and hands it to the screen. When
 * onAction fires, work waits until the activity is created, and buildTagList collects steps in a
 * fixed order: equipment-driven states, then optional video links, then six closing states. Steps
 * are gathered in an insertion-ordered set, so a state added twice keeps its first position. The
 * hosting scope must be both a BaseActivity2 and a TutorialView, because both roles are reached by
 * casting it.
 */
package app.pipeline

import app.dental.Appliances
import app.dental.Braces
import app.di.Closable
import app.equipment.Equipment
import app.media3.ScanboxProDevice
import app.media3.ScanboxProState
import app.media3.YoutubeUrl
import app.model.Patient
import app.model.PatientIdentity
import app.model.ScanType
import app.storage.StorageModule
import app.storage.alignerVideoUrl
import app.storage.applianceVideoUrl
import app.storage.generalVideoUrl
import app.storage.scope
import app.sync.ScanStore
import app.ui3.BaseActivity2
import app.util3.ResponseHelpers
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.withContext
import mvp.TutorialView
import presentation.ConnectedPatientPresenter

class TutorialSelectionPresenter(scope: Closable, pat: PatientIdentity, optionsMap: LinkedHashMap<*, *>, val onlyCurrentMode: Boolean) : ConnectedPatientPresenter(scope, pat) {

    private val optionsMap: Map<*, *> = optionsMap
    /**
     * Fixed at true, so the six closing states are always appended.
     */
    val includeDefaultTags = true
    val modeRepository = kodein.instance<ScanStore>()
    private val textInteractor = kodein.instance<StorageModule>()

    /** The patient whose tutorial this is (its scan steps, TutorialStepLauncher). */
    val patient: PatientIdentity
        get() = patientIdentity

    /** The screen this presenter was made for (the first of its factory pair). */
    val view: TutorialView
        get() = scope as TutorialView

    /** The equipment lists of the options map, looked up by the patient's product. */
    @Suppress("UNCHECKED_CAST")
    private fun Patient.findPhotos(map: Map<*, *>): List<Equipment> =
        findPhotos(map as Map<ScanType?, List<Any>>) as List<Equipment>

    override fun onAction(byThread: Patient) {
        // The parent presenter handles the patient first. Step building then runs only once the
        // activity reaches the created state.
        super.onAction(byThread)
        (scope as BaseActivity2).launchWhenCreated {
            val tagsList = buildTagList(byThread)
            view.loadSteps(tagsList)
        }
    }

    private suspend fun buildTagList(pat: Patient): List<Any> {
        // mutableSetOf keeps insertion order and drops repeats. For example, with Scanbox and
        // photo mode the steps start STATE_3, STATE_1, STATE_13, and the second STATE_3 is ignored
        // before STATE_5.
        val tagsList = mutableSetOf<Any>()
        val isImagerEnabled = pat.shouldUsePhotoMode()
        // With no scan mode config, the current equipment counts as None.
        val equipment = pat.scanModeConfig?.equipment ?: Equipment.None
        var availableMediaTypes: Collection<Equipment> = pat.findPhotos(optionsMap)

        // Keeps only entries equal to the current equipment.
        if (onlyCurrentMode) {
            availableMediaTypes = availableMediaTypes.filter { it == equipment }
        }
        availableMediaTypes = availableMediaTypes.toList()

        if (Equipment.Scanbox in availableMediaTypes) {
            tagsList.add(ScanboxProState.STATE_3)
            tagsList.add(ScanboxProState.STATE_1)
            tagsList.add(ScanboxProState.STATE_13)
        }

        // Photo mode replaces the hand and cheek retractor steps entirely.
        if (isImagerEnabled) {
            tagsList.add(ScanboxProState.STATE_3)
            tagsList.add(ScanboxProState.STATE_5)
        } else {
            if (Equipment.Hand in availableMediaTypes) {
                tagsList.add(ScanboxProState.STATE_6)
                tagsList.add(ScanboxProState.STATE_15)
            }
            if (Equipment.CheekRetractor in availableMediaTypes) {
                tagsList.add(ScanboxProState.STATE_3)
                tagsList.add(ScanboxProState.STATE_15)
            }
        }

        if (Equipment.ScanboxPro in availableMediaTypes) {
            tagsList.add(ScanboxProState.STATE_4)
            tagsList.add(ScanboxProState.STATE_2)
            // Version 2 scans get STATE_14. Otherwise a device code is taken from the response
            // policy: Appliances with applianceType 1 gives 2, other Appliances give 3, Braces
            // give 1, and anything else gives 0.
            tagsList.add(if (pat.isScanVersion2())
                ScanboxProState.STATE_14
            else
                ScanboxProDevice(when (val policy = ResponseHelpers.policyForResponse(pat)) {
                    is Appliances -> if (policy.applianceType == 1) 2 else 3
                    is Braces -> 1
                    else -> 0
                })
            )
        }

        appendTextEntries(tagsList, pat)

        if (includeDefaultTags) {
            tagsList.add(ScanboxProState.STATE_12)
            tagsList.add(ScanboxProState.STATE_11)
            tagsList.add(ScanboxProState.STATE_10)
            tagsList.add(ScanboxProState.STATE_9)
            tagsList.add(ScanboxProState.STATE_8)
            tagsList.add(ScanboxProState.STATE_7)
        }

        // Copies the set into a list that keeps insertion order.
        return tagsList.toList()
    }

    /**
     * Each URL is read on the storage module's scope. A link is added only when that URL is
     * non-blank.
     */
    private suspend fun appendTextEntries(tagsList: MutableSet<Any>, pat: Patient) {
        val url1 = withContext(textInteractor.scope) { textInteractor.generalVideoUrl() }
        if (!url1.isBlank()) {
            val url = withContext(textInteractor.scope) { textInteractor.generalVideoUrl() }
            tagsList.add(YoutubeUrl(url, 1))
        }
        val url1a = withContext(textInteractor.scope) { textInteractor.alignerVideoUrl() }
        // Needs hasAligner to return true, so a null monitoring skips this video.
        if (url1a.isBlank().not() && pat.monitoring?.hasAligner() == true) {
            val url = withContext(textInteractor.scope) { textInteractor.alignerVideoUrl() }
            tagsList.add(YoutubeUrl(url, 3))
        }

        val url1b = withContext(textInteractor.scope) { textInteractor.applianceVideoUrl() }
        // Needs a buccal appliance and hasAligner returning exactly false, the opposite of the
        // aligner check above. A null monitoring adds neither video.
        if (url1b.isBlank().not() && pat.monitoring?.hasBuccalAppliance() == true && pat.monitoring?.hasAligner() == false) {
            val url = withContext(textInteractor.scope) { textInteractor.applianceVideoUrl() }
            tagsList.add(YoutubeUrl(url, 2))
        }
    }
}
