/*
 * Hosts one fragment in a FrameLayout and exposes a single view model under two interface types.
 * The view model comes from a factory producer whose creator is built from this activity, so
 * provide() supplies its argument. On first creation, MfaFragment is placed in the container with
 * the maintenance id as its argument.
 */
package com.h43.jalrarix.ui.guardian

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.ui3.BaseScanActivity
import com.h43.jalrarix.ui.guardian.GuardianProfileArguments as ViewModelCreator
import factories.ViewModelFactoryProducer
import fragments.FragmentArgs
import com.h43.jalrarix.ui.guardian.GuardianProfileProviders as a_2
import app.message.ui.IntFactory
import profilebindings.ActivityGuardianProfileBinding
import screens.ActionHandler
import app.action2.Listener
import app.settings.MfaFragment
import viewmodels.GuardianProfileViewModelImpl

class GuardianProfileActivity : BaseScanActivity() {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    lateinit var binding: ActivityGuardianProfileBinding

    /**
     * Built on first access; viewModel and viewModelListener both return this same instance.
     */
    private val profileViewModel: GuardianProfileViewModelImpl by viewModels(
        factoryProducer = ViewModelFactoryProducer(this, ViewModelCreator(12, a_2(25, this)), 4)
    )

    override val viewModel: ActionHandler
        get() = profileViewModel

    val viewModelListener: Listener
        get() = profileViewModel

    /** The view model's argument (GuardianProfileProviders 25): the account id the screen was opened with. */
    fun provide(): Int = maintenanceId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131623980, null, false)
            ?: throw NullPointerException("rootView")
        val root = view as FrameLayout
        binding = ActivityGuardianProfileBinding(root, root)
        setContentView(root)

        // Skipped after recreation because the fragment manager restores the fragment itself;
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val containerId = binding.fragmentContainer.id
            val maintenance = maintenanceId
            val fragment = MfaFragment()
            FragmentArgs.withArguments(fragment, IntFactory(maintenance, 3))
            // replace removes any fragment already in the container before adding MfaFragment.
            transaction.replace(containerId, fragment, null)
            transaction.commit()
        }
    }
}
