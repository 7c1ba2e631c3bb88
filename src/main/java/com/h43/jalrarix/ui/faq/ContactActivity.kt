package com.h43.jalrarix.ui.faq

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.action2.ActionHandler
import app.beforeafter.Dual
import app.beforeafter.appViewModelFactory
import app.binding.ItemScanRowBinding
import observers.ObserverWrapper
import androidx.viewbinding.ViewBindings
import app.ui3.BaseScanActivity
import app.viewmodel.ContactListViewModel
import com.google.android.gms.internal.measurement.I1_2
import com.h43.jalrarix.ui_kit.AppBar

class ContactActivity :
    BaseScanActivity<ContactListViewModel>() {

    private lateinit var binding: ItemScanRowBinding
    private val backPressHandler = lazy { { finish() } }
    override val viewModel by viewModels<ContactListViewModel>(
        factoryProducer = appViewModelFactory {
            ContactListViewModel(
                Dual.instanceAI,
                Dual.getInstance(this),
                Dual.instance
            )
        }
    )

    override val mViewModel: ActionHandler
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views by hand; a missing view ends in the NullPointerException below.
        val root = layoutInflater.inflate(2131623969, null, false)
        var id = 2131427462
        val appBar = ViewBindings.findChildViewById(root, 2131427462) as AppBar?
        if (appBar != null) {
            id = 2131428059
            val firstView = ViewBindings.findChildViewById(root, 2131428059)
            if (firstView != null) {
                val firstItem = I1_2.n(firstView)
                // id is not advanced before this lookup. It is set at the line after the failed
                // check instead, so the message still names this view.
                val secondView = ViewBindings.findChildViewById(root, 2131428824)
                if (secondView != null) {
                    val secondItem = I1_2.n(secondView)
                    val layout = root as ConstraintLayout
                    // secondItem goes into the third slot, so the view found second gets label
                    // 2132017554 and onItem(1).
                    binding = ItemScanRowBinding(layout, appBar, firstItem, secondItem)
                    setContentView(layout)

                    (binding.first as AppBar).setOnBackClicked { finish() }

                    ((binding.third as I1_2).Z as TextView).text = getString(2132017554)
                    ((binding.third as I1_2).Y as LinearLayout).setOnClickListener { this.onItem(1) }

                    ((binding.second as I1_2).Z as TextView).text = getString(2132017558)
                    ((binding.second as I1_2).Y as LinearLayout).setOnClickListener { this.onItem(2) }

                    viewModel.eventLiveData.observe(
                        this,
                        ObserverWrapper(this::onEvent)
                    )
                    return
                }
                // Only reached when the second view is missing.
                id = 2131428824
            }
        }
        // id names the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
