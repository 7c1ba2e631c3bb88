package app.viewmodel

import android.app.Application
import app.account.PreviousScanLocalRepositoryImpl
import app.account.getPreviousScans
import com.github.salomonbrys.kodein.instance
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.util.Date
import app.model.Patient3 as Doctor
import app.domain.user.PreviousScanV2
import app.events.Placeholder
import app.events.Scan2
import app.events.ScanDisplayed2
import app.events.ScanCompare

class SelectionViewModel(
    application: Application,
    patientId: Int,
    id: Int,
    scanId: Int,
    val selectionKey: String
) : ConnectedViewModel(application, patientId) {

    var selectedIndex = 0
    val firstIdFlow = MutableStateFlow(id)
    val firstItemFlow = MutableStateFlow<Int?>(null)
    val secondIdFlow = MutableStateFlow(id)
    val secondItemFlow = MutableStateFlow<Int?>(null)
    /** The stored published scans of the patient. */
    val patientRepository: PreviousScanLocalRepositoryImpl = kodein.instance()
    /**
     * Replay of 1 lets each first() call get the latest list without a new query; WhileSubscribed
     * stops the query when nothing collects.
     */
    val scans = patientRepository.getPreviousScans(patientId, scanId)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
    /**
     * Pairs the date of the selected scan with that of the compared one, or null when the compared
     * id is not in the list; first() throws if the selected id is missing.
     */
    val selectedTitles = combine(scans, secondIdFlow, secondItemFlow) { items, selected, compared ->
        items.first { it.id == selected }.date to items.firstOrNull { it.id == compared }?.date
    }.asLiveData()

    init {
        viewModelScope.launch {
            selectPage(this@SelectionViewModel, id)
        }
    }

    /**
     * Emits null while no doctor loads.
     */
    val items = combine(scans, firstIdFlow, firstItemFlow) { items, first, second ->
        val firstScan = items.first { it.id == first }
        val secondScan = items.firstOrNull { it.id == second }
        loadDoctor()?.let { buildItemDetails(firstScan, it, mergeItemLists(firstScan, secondScan)) }
    }.asLiveData()

    /**
     * The compared pair for the screen's two panes: the selected scan and the compared one (null
     * when the compared id is not in the list), each showing the locations of both. Emits null
     * while no doctor loads.
     */
    val resultState = combine(scans, firstIdFlow, firstItemFlow) { items, first, second ->
        val firstScan = items.first { it.id == first }
        val secondScan = items.firstOrNull { it.id == second }
        val locations = mergeItemLists(firstScan, secondScan)
        loadDoctor()?.let { doctor ->
            ScanCompare(buildItemDetails(firstScan, doctor, locations), secondScan?.let { buildItemDetails(it, doctor, locations) })
        }
    }.asLiveData()

    /**
     * The selection dialog's rows: the stored scans but the one the other pane shows, the compared one
     * flagged, newest first (the first commit's AttachmentListLambda over the same flows as [selectedTitles]).
     */
    @Suppress("UNCHECKED_CAST")
    val selectedState = combine(scans, secondIdFlow, secondItemFlow,
        AttachmentListLambda(4, null) as suspend (List<PreviousScanV2>, Int, Int?) -> List<agenda.item.ScanInfo>).asLiveData()

    suspend fun findSelectedTitle(): Date {
        val current = scans.first()
        return current.first { it.id == secondIdFlow.value }.date
    }

    /**
     * Keeps the same location selected when the compared scan becomes id. Example: old list [a, b,
     * c] with index 2 ("c") and new list [a, c] gives index 1.
     */
    suspend fun updateSelectedIndex(id: Int) {
        val current = scans.first()
        val selectedItem = current.first { it.id == secondIdFlow.value }
        val selectedSecondItem = current.find { it.id == secondItemFlow.value }
        val oldList = mergeItemLists(selectedItem, selectedSecondItem)
        val item = current.find { it.id == id }
        val newList = mergeItemLists(selectedItem, item)
        val index = newList.indexOf(oldList[selectedIndex])
        // Falls back to 0 when the location is not in the new list.
        selectedIndex = if (index < 0) 0 else index
    }

    fun buildItemDetails(
        previousScanV2: PreviousScanV2,
        doctor: Doctor,
        selected: List<String>
    ): ScanDisplayed2 {
        // Follows the order of selected; a location with no cropped photo in this scan becomes a
        // placeholder.
        val items = selected.map { selectionKey ->
            val name = previousScanV2.photos.cropped.find { it.locationId == selectionKey }
            if (name != null) {
                Scan2(name.originStorageRoute, name.locationId)
            } else {
                Placeholder(selectionKey)
            }
        }
        return ScanDisplayed2(doctor.kind, previousScanV2.date, items.toMutableList())
    }

    // Sorted location ids of the cropped photos of both scans, each once
    fun mergeItemLists(
        previousScan: PreviousScanV2,
        SecondScan: PreviousScanV2?
    ): List<String> {
        // Example: ["b", "a"] and ["a", "c"] give ["a", "b", "c"]. String order is lexicographic,
        // so "10" sorts before "2".
        return (previousScan.photos.cropped + (SecondScan?.photos?.cropped ?: emptyList()))
            .asSequence()
            .map { it.locationId }
            .distinct()
            .sortedWith(naturalOrder())
            .toList()
    }

    companion object {
        /** The forms the decompiled continuations (Java) resume [findSelectedTitle] and [updateSelectedIndex] in. */
        @JvmStatic
        suspend fun findSelectedTitle(viewModel: SelectionViewModel) = viewModel.findSelectedTitle()

        @JvmStatic
        suspend fun updateSelectedIndex(viewModel: SelectionViewModel, id: Int) = viewModel.updateSelectedIndex(id)
    }
}
