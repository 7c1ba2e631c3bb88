/*
 * Base fragment that reads its layout id from the required arguments Bundle. Once the view exists,
 * it binds the view model from createViewModel() to the view lifecycle through a UserSwitcher,
 * which gets the context, inflater, layoutId and logger lazily through FragmentArgumentProvider
 * variants.
 */
package app.ui3

import android.os.Bundle
import android.view.View
import app.action2.ActionHandler
import switcher.UserSwitcher

abstract class BaseFragment : FilePickerFragment() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    private val layoutIdLazy =
        lazy(FragmentArgumentProvider(this, 0))

    val layoutId: Int get() = (layoutIdLazy.value as Number).toInt()

    abstract fun createViewModel(): ActionHandler

    private val viewModelBinder =
        UserSwitcher(
            ::requireContext,
            FragmentArgumentProvider(this, 1),
            FragmentArgumentProvider(this, 2),
            FragmentArgumentProvider(this, 3),
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelBinder.bindViewModel(createViewModel(), viewLifecycleOwner)
    }
}
