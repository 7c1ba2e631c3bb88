/*
 * Fragment base whose view model comes from the overridable createViewModel(), which returns null
 * by default. That same call feeds both the file picker, through getViewModel(), and the
 * UserSwitcher binding in onViewCreated. argumentId is read once from the arguments Bundle and
 * then cached.
 */
package app.ui3

import android.os.Bundle
import android.view.View
import app.action2.ActionHandler
import app.action2.Listener
import switcher.UserSwitcher

abstract class ScreenFragment : BaseFragment2() {

    override fun getViewModel(): Listener? = createViewModel()

    open fun createViewModel(): ActionHandler? = null

    private val argumentIdLazy = lazy(FragmentProvider(this, 0))

    val argumentId: Int get() = (argumentIdLazy.value as Number).toInt()

    private val viewModelBinder =
        UserSwitcher(
            ::requireContext,
            FragmentProvider(this, 1),
            FragmentProvider(this, 2),
            FragmentProvider(this, 3),
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()?.let {
            viewModelBinder.bindViewModel(it, viewLifecycleOwner)
        }
    }
}
