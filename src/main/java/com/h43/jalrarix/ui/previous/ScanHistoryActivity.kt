/*
 * Lists previous scans. onCreate obtains a ScanHistoryPresenter from Kodein, using this activity
 * and patientIdentity, and resolves the layout's views into an ItemScanRowBinding. It then gives
 * the RecyclerView a vertical layout manager and the ScanInfoAdapter. The presenter starts only
 * after the list, the adapter and the content view are in place.
 */
package com.h43.jalrarix.ui.previous

import app.di.Controllable
import app.di.Scrollable
import app.listeners.ListenerHolder
import app.flow2.ScanHistoryPresenter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.h43.jalrarix.ui_kit.AppBar
import app.multiplex.ScanInfoAdapter
import app.ui3.BaseDentalActivity
import holders.ItemScanRowBinding
import androidx.viewbinding.ViewBindings

/**
 * Activity that lists the patient's previous scans.
 */
class ScanHistoryActivity : BaseDentalActivity(), Scrollable, ListenerHolder {
    override val screenName = "ScanHistory"

    override lateinit var presenter: ScanHistoryPresenter
    lateinit var binding: ItemScanRowBinding
        private set

    /**
     * Created on first access, and holding the Lazy lets onCreate and the adapter property share
     * one instance.
     */
    private val adapterLazy = lazy {
        ScanInfoAdapter(this)
    }

    /** The list's adapter, whose items the presenter's history callback replaces. */
    val adapter: ScanInfoAdapter get() = adapterLazy.value

    private val backHandler = Runnable { finish() }

    /**
     * Initializes the patient history activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kodein resolves the presenter with the pair of this activity and patientIdentity as its
        // argument.
        presenter = kodein.with(Pair(this, patientIdentity)).instance<ScanHistoryPresenter>().value
        val view = layoutInflater.inflate(2131624002, null, false)
        // Tracks the ID being looked up, so the exception can name the missing view.
        var id = 2131427462
        // Each required child view is looked up in turn; the first missing one is reported below.
        run {
            val appBar = ViewBindings.findChildViewById(view, id) as AppBar? ?: return@run
            id = 2131428405
            val emptyGroup = ViewBindings.findChildViewById(view, id) as Group? ?: return@run
            id = 2131428406
            // The empty-state image and text must exist but are not kept in the binding.
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131428407
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131428558
            val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@run
            val layout = view as ConstraintLayout
            // The binding is filled field by field after construction rather than through
            // constructor arguments.
            val holder = ItemScanRowBinding()
            holder.root = layout
            holder.group = emptyGroup
            holder.list = recyclerView
            binding = holder
            appBar.setOnBackClicked { finish() }
            (binding.list as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            (binding.list as RecyclerView).adapter = adapterLazy.value
            setContentView(binding.root as ConstraintLayout)
            // Started last, once the list, adapter and content view exist.
            presenter.start()
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
