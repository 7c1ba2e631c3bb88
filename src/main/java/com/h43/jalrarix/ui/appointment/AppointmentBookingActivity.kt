/*
 * Builds the appointment booking screen by hand from an inflated layout, then wires a
 * sticky-header RecyclerView to a lazily created BookingAdapter and starts three lifecycle-scoped
 * collectors and a LiveData observer on the view model. The adapter shows selectedSlots followed
 * by blockedSlots, and updateItems submits them. Tapping a slot stores it in selectedDate, redraws
 * every row and enables the secondary button. addDateAndScroll records a day's date and can scroll
 * to that day's row. binding is set only inside onCreate, so every helper that reads binding or
 * adapter views must run after it.
 */
package com.h43.jalrarix.ui.appointment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.InjectingActivity
import bindings.ScreenBinding
import booking.AppointmentBookingViewModel
import bookingui.BookingActions
import bookingui.BookingDateHelper
import bookingui.BookingListeners
import bookingui.EventsCollector
import bookingui.SelectionCollector
import bookingui.SlotsCollector
import bookingui.StickyHeaderItem
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.ui_kit.AppBar
import analytics.AnalyticsEventTracker
import appointment.BookingItemsCommitted
import dates.DateListCheck
import dates.toLocalDay
import headers.HeaderItemsProvider
import holders.DayViewHolder
import holders.slotAdapter
import items.BookingItem
import items.DayItem
import items.HeaderItem
import items.SelectionItem
import java.util.Date
import kotlinx.coroutines.launch
import layout.BookingLayoutHelper
import listeners.ClickAction
import navigation.DateScrollNavigator
import observers.LiveDataObserver
import observers.ObserverWrapper
import presenters.BookingPresenter
import schedule.DaySlots
import schedule.TimeSlot
import screens.ScreenViewModel
import slots.BookingAdapter
import androidx.viewbinding.ViewBindings
import views.hide
import vmfactory.ActivityViewModelProducers
import app.message.ui.PairSupplier as FactoryParams
import app.message.ui.ApplicationFactorySupplier as FactoryProducer
import androidx.lifecycle.ViewModelLazy as LazyViewModel
import app.logging.ClinicLogger
import app.logging.ClinicLoggerFactory
import dialogs.DialogHandle

class AppointmentBookingActivity : InjectingActivity(), HeaderItemsProvider {

    /**
     * Supplied by Kodein. onCreate runs the injection from the application's Kodein, so this is
     * usable only after that point.
     */
    val analytics: AnalyticsEventTracker by kodeinInjector.instance()

    val slotListener = BookingListeners(this, 0)

    // Start dates of the days passed to addDateAndScroll
    val visitedDates = ArrayList<Date>()

    val headerState = lazy(BookingActions(this, 2))

    /**
     * A LinkedHashMap, so iteration follows insertion order.
     */
    val headerIndexMap = LinkedHashMap<Any, Any>()

    val bookingLayoutHelper = BookingLayoutHelper(this)

    val dateHelper = BookingDateHelper(this)

    /**
     * Read through the adapter property. The first read, when onCreate attaches the adapter to the
     * RecyclerView, creates it.
     */
    val adapterLazy = lazy(BookingActions(this, 0))

    /**
     * ViewModelLazy takes the class, a store producer, a factory producer and an extras producer,
     * and it creates the view model on the first getViewModel() call.
     */
    val viewModelLazy = LazyViewModel(
        AppointmentBookingViewModel::class,
        ActivityViewModelProducers(this, 2),
        FactoryProducer(this, FactoryParams(BookingActions(this, 11), BookingActions(this, 10), 17), 27),
        ActivityViewModelProducers(this, 3)
    )

    /**
     * Set to true the first time addDateAndScroll receives a day whose getSlotDate is not null,
     * even if the date was not added to visitedDates.
     */
    var pickedDates = false
    /**
     * Assigned only in onCreate, after all four views are found. Any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenBinding

    /**
     * Read from the launching intent on first access, and it may be null.
     */
    val presenter: BookingPresenter? by lazy { app.args.BundleArgs.get(intent) }

    val logger: ClinicLogger by ClinicLoggerFactory.lazyLogger(this)

    // The dialog on screen (loading, errors); the view model's events swap or replace it.
    var current: DialogHandle? = null

    // The date helper under the name the booking callbacks read.
    val dateNavigator: BookingDateHelper
        get() = dateHelper

    companion object {
        /**
         * binding.tertiary is the ProgressBar passed third to ScreenBinding in onCreate. Showing
         * sets it to VISIBLE, and hiding goes through the hide(false) extension.
         */
        fun setProgressVisible(activity: AppointmentBookingActivity, visible: Boolean) {
            if (visible) {
                (activity.binding.tertiary as ProgressBar).visibility = View.VISIBLE
            } else {
                (activity.binding.tertiary as ProgressBar).hide(false)
            }
        }

        // Start of the day of the first slot
        fun getSlotDate(day: DaySlots): Date? {
            // A day with no slots gives null here, and addDateAndScroll then does nothing.
            return day.slots.firstOrNull()?.startTime?.toLocalDay()
        }

        fun updateSelectedItem(activity: AppointmentBookingActivity, b: Boolean) {
            // Only the first SelectionItem is touched. For items [header, selection, day], index
            // is 1 and only row 1 is rebound. With no SelectionItem, nothing happens.
            val index = activity.adapter.getItems().indexOfFirst { it is SelectionItem }
            if (index >= 0) {
                (activity.adapter.getItems()[index] as? SelectionItem)?.selected = b
                activity.adapter.notifyItemChanged(index)
            }
        }

        // Header items are replaced by their sticky variant
        fun toDisplayItems(items: List<BookingItem>): ArrayList<BookingItem> {
            // Order and size are kept, and the list is preallocated to items.size. For
            // [HeaderItem, DayItem], the result is [StickyHeaderItem with the same label, the same
            // DayItem].
            return items.mapTo(ArrayList(items.size)) { item ->
                if (item is HeaderItem) {
                    StickyHeaderItem(item.label, 0)
                } else {
                    item
                }
            }
        }
    }

    fun addDateAndScroll(day: DaySlots, scroll: Boolean) {
        getSlotDate(day)?.let { slotDate ->
            if (DateListCheck(0, slotDate).invoke(visitedDates)) {
                visitedDates.add(slotDate)
            }
            pickedDates = true
            if (scroll) {
                // indexOfSlot also rebinds the found row. A result of -1 means the day has no row,
                // so no scroll happens.
                indexOfSlot(day).takeIf { it >= 0 }?.let {
                    (binding.extra as RecyclerView).smoothScrollToPosition(it)
                }
            }
        }
    }

    /** A free slot tapped in a day row becomes the picked one, and the book button turns on. */
    fun pickSlot(slot: TimeSlot) {
        selectedDate = slot
        // Every row is rebound, not just the tapped one, so the previously picked slot redraws as
        // well.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        (binding.secondary as Button).isEnabled = true
    }

    fun updateItems() {
        // Null lists count as empty. With 2 selected items and blockedSlots null, 2 items are
        // submitted, selected ones first.
        val items = (selectedSlots ?: emptyList()) + (blockedSlots ?: emptyList())
        // The same combined list is handed to the BookingItemsCommitted callback that goes with
        // the submission.
        adapter.submitItems(items, BookingItemsCommitted(this, items))
    }

    /**
     * Null is treated the same as empty by updateItems.
     */
    var blockedSlots: ArrayList<BookingItem>? = null
    var selectedSlots: ArrayList<BookingItem>? = null

    var selectedDate: TimeSlot? = null

    val adapter: BookingAdapter
        get() = adapterLazy.value as BookingAdapter

    /**
     * Returns the same instance as getViewModel, created by viewModelLazy.
     */
    override fun getScreenViewModel(): ScreenViewModel = getViewModel()

    override fun getViewModel(): AppointmentBookingViewModel = viewModelLazy.value

    fun indexOfSlot(day: DaySlots): Int {
        // Matches the first DayItem whose day equals the argument. As a side effect, that row is
        // notified as changed. Returns -1 when no row matches.
        return adapter.getItems().indexOfFirst { it is DayItem && it.day == day }
            .takeIf { it >= 0 }
            ?.also { adapter.notifyItemChanged(it) }
            ?: -1
    }

    // Refreshes the slot in the nested list of the day that contains it
    fun refreshSlot(slot: TimeSlot) {
        val bookingAdapter = adapter
        // The position found here in the outer list is used as the adapter position for the lookup
        // below.
        val index = bookingAdapter.getItems().indexOfFirst { it is DayItem && it.day.slots.contains(slot) }
        if (index >= 0) {
            for (recyclerView in bookingAdapter.recyclerViews) {
                // Only rows that currently have a bound holder are refreshed. A day scrolled off
                // screen yields null and is skipped.
                val holder = recyclerView.findViewHolderForAdapterPosition(index) as? DayViewHolder
                if (holder != null) {
                    val slotAdapter = holder.slotAdapter
                    slotAdapter.timeSlots.indexOf(slot).takeIf { it >= 0 }?.let {
                        slotAdapter.notifyItemChanged(it)
                    }
                }
            }
        }
    }

    /**
     * Returns the whole item list, not only the header rows.
     */
    override fun getHeaderItems() = adapter.getItems()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, and attached only later through setContentView.
        val view = layoutInflater.inflate(2131623965, null, false)
        // Tracks the id of the view being looked up, so a failed lookup reports that view's
        // resource name.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131427557
            val button = ViewBindings.findChildViewById(view, 2131427557) as Button?
            if (button != null) {
                missingId = 2131427558
                val progressBar = ViewBindings.findChildViewById(view, 2131427558) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131427559
                    val recyclerView = ViewBindings.findChildViewById(view, 2131427559) as RecyclerView?
                    if (recyclerView != null) {
                        binding = ScreenBinding(view as ConstraintLayout, appBar, button, progressBar, recyclerView, 12)
                        val kodein = (applicationContext as com.github.salomonbrys.kodein.KodeinAware).kodein
                        // Injection happens after the views are found and before any listener or
                        // adapter is wired.
                        injector.inject(kodein)
                        (binding.secondary as Button).isEnabled = false
                        (binding.secondary as Button).setOnClickListener(ClickAction(13, this))
                        (binding.primary as AppBar).setOnBackClicked(BookingActions(this, 7))
                        (binding.primary as AppBar).setImage(2131231139)
                        (binding.extra as RecyclerView).layoutManager = StickyLayoutManager(this)
                        (binding.extra as RecyclerView).adapter = adapter
                        (binding.extra as RecyclerView).addOnScrollListener(DateScrollNavigator(this))
                        // The content view is set before the collectors start. Collectors launched
                        // in lifecycleScope are cancelled when the activity is destroyed.
                        setContentView(binding.target as ConstraintLayout)
                        lifecycleScope.launch(block = SlotsCollector(this))
                        lifecycleScope.launch(block = SelectionCollector(this))
                        lifecycleScope.launch(block = EventsCollector(this))
                        // Observed with this activity as lifecycle owner, so events arrive only
                        // while it is at least started.
                        getViewModel().eventLiveData.observe(this, ObserverWrapper(BookingListeners(this, 1)))
                        return
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if the app bar is found but the
        // button is not, missingId still holds the button's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
