package helpers

import app.dental.Appliances
import app.dental.Treatment
import playlists.addVideo

/*
 * The treatment-dependent entries of the Scanbox Pro scan playlist (VideoActivity, SCANBOX_PRO_SCAN).
 * Each section has one entry for aligner treatments (Appliances(1)) and one for any other treatment,
 * laid out like the playlist's intro, second and closing entries: in a block of four ids the other
 * treatment's video comes first, then the aligner video, the aligner title and the other title.
 */

private fun addForTreatment(block: Int, titleIds: MutableList<Int>, videoIds: MutableList<Int>, treatment: Treatment) {
    if (treatment == Appliances(1)) {
        addVideo(block + 2, block + 1, titleIds, videoIds)
    } else {
        addVideo(block + 3, block, titleIds, videoIds)
    }
}

/** The front view of the scan, shown for every step list. */
fun addTreatmentVideos(titleIds: MutableList<Int>, videoIds: MutableList<Int>, treatment: Treatment) =
    addForTreatment(2131951792, titleIds, videoIds, treatment)

/** The open-mouth views, for a step list with an open step (or none). */
fun addOpenVideos(titleIds: MutableList<Int>, videoIds: MutableList<Int>, treatment: Treatment) =
    addForTreatment(2131951814, titleIds, videoIds, treatment)

/** The occlusal views, for a step list with an occlusal step (or none). */
fun addOcclusalVideos(titleIds: MutableList<Int>, videoIds: MutableList<Int>, treatment: Treatment) =
    addForTreatment(2131951804, titleIds, videoIds, treatment)
