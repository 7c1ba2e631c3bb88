/*
 * Shows one patient's scan details by placing ScanDetailFragment in the activity's root view.
 * onCreate sets the content view, observes the view model's eventLiveData and reads two lazy
 * values. It then passes them, with patientIdentity, to the fragment through PhotosetBundleWriter
 * and commits a transaction that puts the fragment in the root container.
 */
package com.h43.jalrarix.ui.previous

import app.action2.ActionHandler
import app.dispatch2.ScreenEventLambda
import app.ui3.BaseMaintenanceActivity
import app.message.ui.ApplicationFactorySupplier
import app.message.ui.PairSupplier
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import observers.ObserverWrapper
import fragments.withArgs
import layouts.ScanDetailBinding
import app.multiplex.PhotosetBundleWriter
import app.multiplex.ScanDetailCallback
import app.multiplex.ScanDetailFragment
import app.viewmodel.ScanDetailViewModel

/**
 * Hosts ScanDetailFragment directly in the root FrameLayout of the inflated layout.
 */
class ScanDetailActivity : BaseMaintenanceActivity() {

    companion object {
        const val START_INDEX = 0
    }

    lateinit var binding: ScanDetailBinding

    // The factory is built from the patient identity and an activity-provided supplier.
    override val viewModel: ScanDetailViewModel by viewModels(
        factoryProducer = ApplicationFactorySupplier(
            this,
            PairSupplier(this::getPatientIdentity, ScanDetailCallback(this, 2), 7),
            14
        )
    )
    /**
     * The factory receives getPatientIdentity as a bound reference, so the identity is read when
     * the factory calls it, not when the property is declared.
     */
    override fun getViewModel2(): ActionHandler = viewModel

    /**
     * Both initializers run the first time value is read, which onCreate does; the default
     * synchronized mode runs each one at most once for each activity instance.
     */
    val lazyStringArg = lazy(ScanDetailCallback(this, 0))
    val lazyBooleanArg = lazy(ScanDetailCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The elvis throw turns a null root into a NullPointerException naming rootView, before
        // the FrameLayout cast.
        val view = layoutInflater.inflate(2131624001, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        // The same FrameLayout fills both binding slots, so the root view also serves as the
        // fragment container.
        binding = ScanDetailBinding(layout, layout)
        // The content view must be set before the transaction so that the container, found by its
        // ID among the activity's views, exists when the fragment is attached.
        setContentView(layout)

        viewModel.eventLiveData.observe(this, ObserverWrapper(ScreenEventLambda(21, this)))

        val transaction = supportFragmentManager.beginTransaction()
        // The container is located by the root's ID, so the layout root must carry an ID.
        val containerId = binding.root.id
        val stringArg = lazyStringArg.value
        val booleanArg = lazyBooleanArg.value
        val presenter = patientIdentity
        val fragment = ScanDetailFragment()
        // The casts to String and Boolean throw if a lazy value is null or of another type, which
        // stops onCreate before any fragment is added.
        fragment.withArgs(
            PhotosetBundleWriter(
                presenter,
                stringArg as String,
                booleanArg as Boolean,
                1
            )
        )
        // replace runs on every onCreate, including recreation, so a fragment restored into the
        // container is replaced by a new one; null means the fragment has no tag.
        transaction.replace(containerId, fragment, null)
        // commit is asynchronous, so the fragment is attached later on the main thread, not before
        // this line returns.
        transaction.commit()
    }

}
