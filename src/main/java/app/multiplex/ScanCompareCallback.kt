/*
 * A one-argument callback for the scan-compare screen; its case index decides how the argument is
 * handled. Case 0 turns a DisplayCompareDialog event into a scan-selection dialog. Case 1 fills
 * the two image pagers and date labels from a ScanCompare. Any other case submits a list to
 * activity.scanSelectionAdapter. That is the same adapter the dialog displays, so the dialog shows
 * whatever list was last submitted.
 */
package app.multiplex

import com.h43.jalrarix.ui_kit.setLabel
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import app.events.BackAction
import app.events.BaseDetail
import app.events.DisplayCompareDialog
import app.events.Scan2
import app.events.ScanCompare
import app.events.ScanDisplayed2
import app.tooth.support.DismissClickListener
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.previous.ScanCompareActivity
import com.h43.jalrarix.utils.LongTimeOutGlideModule
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Lambda
import java.text.DateFormat

class ScanCompareCallback(
    val activity: ScanCompareActivity,
    val caseIndex: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (caseIndex) {
            0 -> {
                // The cast runs before any type check, so an argument that is not a BaseDetail
                // throws ClassCastException.
                val event = o as BaseDetail
                if (event is DisplayCompareDialog) {
                    ScanCompareActivity.START_INDEX

                    val layoutInflater = activity.layoutInflater
                    // The dialog shows this shared adapter rather than a new one, so its rows are
                    // the list last submitted by the default case.
                    val adapter = activity.scanSelectionAdapter.value
                    // Inflated with no parent and not attached, because the view becomes the
                    // dialog's content only at setView.
                    val dialogView = layoutInflater
                            .inflate(R.layout.dialog_scan_selection,
                                    null,
                                    false)

                    // Ищем кнопку закрытия, RecyclerView и Title; без любого из них диалог не строится
                    var missingId = R.id.dialog_scan_selection_close
                    // missingId always holds the id looked up last, so whichever lookup fails is
                    // the one named in the exception below.
                    val close: ImageButton? = ViewBindings.findChildViewById<ImageButton>(dialogView, missingId)
                    if (close != null) {
                        missingId = R.id.dialog_scan_selection__recycler
                        val recycler: RecyclerView? = ViewBindings.findChildViewById<RecyclerView>(dialogView, missingId)
                        if (recycler != null) {
                            missingId = R.id.dialog_scan_selection__title
                            val title: TextView? = ViewBindings.findChildViewById<TextView>(dialogView, missingId)
                            if (title != null) {
                                // The cast requires the layout's root to be a FrameLayout.
                                val root = dialogView as FrameLayout
                                val dialog = AlertDialog.Builder(activity).create()

                                // Настраиваем RecyclerView, Title и кнопку закрытия
                                val dateInstance = DateFormat.getDateInstance(DateFormat.LONG)
                                val template = root.context.getString(R.string.task_list_item__start_date)
                                // The template's placeholder receives the selected date in the
                                // device's long date style.
                                title.text = String.format(template, dateInstance.format(event.scanSelectedDate))
                                recycler.layoutManager = LinearLayoutManager(dialogView.context)

                                recycler.adapter = adapter
                                // The listener is given this dialog before it is shown.
                                close.setOnClickListener(DismissClickListener(dialog, 1))

                                // Прозрачный фон окна, чтобы видеть только наш контент
                                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                                // Устанавливаем вью и показываем
                                dialog.setView(root)
                                dialog.show()
                                // Set after show(); a later DisplayCompareDialog overwrites this
                                // reference with the new dialog.
                                activity.secondaryHost = dialog
                                return Unit
                            }
                        }
                    }
                    // Reached only when one of the three lookups returned null; the message
                    // carries that id's resource name.
                    val resourceName = dialogView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                } else if (event == BackAction.INSTANCE) {

                }
                // Any other BaseDetail, BackAction included, has no effect here.
                return Unit
            }
            1 -> {
                // A null ScanCompare is ignored, and the progress bar stays as it was.
                val coupleTask = o as ScanCompare?
                if (coupleTask != null) {

                    // The progress bar hides as soon as data arrives, before any image loads.
                    activity.binding.progressBar.isVisible = false

                    val first: ScanDisplayed2 = coupleTask.first
                    val firstDate = first.date
                    activity.binding.appBar.setLabel(activity.dateFormat.format(firstDate))

                    val second: ScanDisplayed2? = coupleTask.second
                    val secondDate = second?.date
                    // With no second scan the compare label is set to an empty string, clearing
                    // any earlier date.
                    val secondDateStr = if (secondDate != null) activity.dateFormat.format(secondDate) else ""
                    activity.binding.compareBar.setLabel(secondDateStr)

                    // Set timeout for the Glide load
                    val glide = Glide.get(activity)
                    // Registered on every ScanCompare delivery, before the pagers' loaders are
                    // created.
                    LongTimeOutGlideModule().registerComponents(activity, glide, glide.registry)
                    val firstScans = first.listPhotos
                    // Scan2 entries load by their url; any other photo type maps its title through
                    // resolveAngle.
                    val firstImages = firstScans.map { scan -> if (scan is Scan2) scan.url else ScanCompareActivity.resolveAngle(scan.title()) }
                    activity.binding.pager.adapter = ImagePagerAdapter(
                        firstImages,
                        Glide.with(activity),
                        first.auth,
                        activity.clinicLogger())

                    // With no second scan the compare pager keeps whatever adapter it already had.
                    if (second != null) {
                        val secondScans = second.listPhotos
                        val secondImages = secondScans.map { scan -> if (scan is Scan2) scan.url else ScanCompareActivity.resolveAngle(scan.title()) }
                        activity.binding.comparePager.adapter = ImagePagerAdapter(
                            secondImages,
                            Glide.with(activity),
                            second.auth,
                            activity.clinicLogger())
                        activity.binding.comparePager.adapter!!.notifyDataSetChanged()
                    }

                    with(activity.binding) {
                        pager.adapter!!.notifyDataSetChanged()

                        // Both pagers open on the view model's selectedIndex, so they start
                        // aligned.
                        pager.currentItem = activity.viewModel.selectedIndex
                        comparePager.currentItem = activity.viewModel.selectedIndex

                        // Each pager's listener is built with the other pager, pairing them both
                        // ways. addOnPageChangeListener keeps earlier listeners, so each delivery
                        // adds another pair.
                        val listener1 = PageChangeListener(activity, comparePager)
                        pager.addOnPageChangeListener(listener1)

                        val listener = PageChangeListener(activity, pager)
                        comparePager.addOnPageChangeListener(listener)

                        // Empty layouts show only when both sides lack photos, e.g. 0 first photos
                        // and 2 second photos hides both.
                        if (firstScans.isNotEmpty() ||
                                second != null && second.listPhotos.isNotEmpty()) {
                            emptyLayout.isVisible = false
                            compareEmptyLayout.isVisible = false
                        } else {
                            emptyLayout.visibility = View.VISIBLE
                            compareEmptyLayout.visibility = View.VISIBLE
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Default case: an unchecked cast to List<ScanDisplayed2>, feeding the adapter
                // that the case 0 dialog shows.
                val scanDisplayeds = o as List<ScanDisplayed2>

                ScanCompareActivity.START_INDEX

                activity.scanSelectionAdapter.value.submitList(scanDisplayeds)
                return Unit
            }
        }
    }
}
