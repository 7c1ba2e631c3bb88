/*
 * Card fragment that displays a ScanCardViewModel's state. onCreateView inflates a CardView
 * layout, requires fifteen children that it keeps in SummaryBinding, and checks four more that it
 * does not keep. onViewCreated clips the card, hooks the action button to SummaryClickListener
 * mode 0, and resolves two theme colours into colour lists. It then observes cardState and
 * eventLiveData through SummaryObserverLambda modes 0 and 1. submitChoice forwards a choice to
 * applyChoice in the view model's scope, and onDestroyView releases any TaskHandle and drops the
 * binding.
 */
package app.home

import app.action2.ActionHandler
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.args.FragmentArgsLambda
import app.databinding.SummaryBinding
import app.task.TaskHandle
import app.task.TaskHandles
import app.dispatch6.ThemeColors
import observers.ObserverWrapper
import app.ui3.BindingFragment
import androidx.lifecycle.ViewModelProvider
import app.message.ui.ViewModelFactoryLambda
import app.viewmodel.ScanCardViewModel
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import java.text.DateFormat
import kotlinx.coroutines.launch

class SummaryFragment : BindingFragment() {

    var binding: SummaryBinding? = null

    /**
     * Released through TaskHandles and nulled in onDestroyView, so a rebuilt view starts without
     * an old handle.
     */
    var taskHandle: TaskHandle? = null

    /**
     * Both lists are built in onViewCreated from theme attributes, so they are null until a view
     * exists.
     */
    var colorStateList: ColorStateList? = null
    var tintStateList: ColorStateList? = null

    /**
     * The factory comes from ViewModelFactoryLambda fed by FragmentArgsLambda mode 2; the view
     * model is created on the first getViewModel call.
     */
    val viewModelLazy: Lazy<ScanCardViewModel> = viewModels(
        factoryProducer = { ViewModelFactoryLambda(this, FragmentArgsLambda(2, this), 0)() as ViewModelProvider.Factory }
    )

    /**
     * Medium date style in the default locale, fixed when the fragment is constructed.
     */
    val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun submitChoice(fragment: SummaryFragment, accepted: Boolean) {
            val viewModel = fragment.getViewModel()
            viewModel.viewModelScope.launch { viewModel.applyChoice(accepted) }
        }
    }

    override fun createViewModel(): ActionHandler = getViewModel()

    override fun getViewModel(): ScanCardViewModel = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131624137, container, false)

        // Looks up a child of the inflated layout and fails with the resource name of the first missing one
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val materialButton = requireChild(2131428632) as MaterialButton
        val firstButton = requireChild(2131428633) as Button
        val imageView = requireChild(2131428634) as ImageView
        val firstText = requireChild(2131428635) as TextView
        val firstLayout = requireChild(2131428636) as ConstraintLayout
        val shimmerLayout = requireChild(2131428637) as ShimmerFrameLayout
        // These four views are checked for presence only: a missing one still throws, although
        // nothing holds a reference to it.
        requireChild(2131428638)
        requireChild(2131428639)
        requireChild(2131428640)
        requireChild(2131428641)
        val secondText = requireChild(2131428642) as TextView
        val thirdText = requireChild(2131428643) as TextView
        val secondLayout = requireChild(2131428644) as ConstraintLayout
        val secondButton = requireChild(2131428645) as Button
        val fourthText = requireChild(2131428646) as TextView
        val fifthText = requireChild(2131428647) as TextView
        val sixthText = requireChild(2131428648) as TextView
        val progressBar = requireChild(2131428649) as ProgressBar
        val seventhText = requireChild(2131428650) as TextView

        // The layout root must be a CardView, or this cast throws.
        val root = view as CardView
        binding = SummaryBinding(
            root, materialButton, firstButton, imageView,
            firstText, firstLayout, shimmerLayout, secondText, thirdText,
            secondLayout, secondButton, fourthText, fifthText, sixthText,
            progressBar, seventhText
        )
        return root
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // Children are clipped to the card's outline, so content stays inside its shape.
            it.rootView.clipToOutline = true
            it.actionButton.setOnClickListener(SummaryClickListener(this, 0))
        }

        // The colours are resolved from the current theme on each view creation, so a rebuilt view
        // picks up a theme change.
        colorStateList = ColorStateList.valueOf(ThemeColors.resolveColor(view.context.theme, 2130969755))
        tintStateList = ColorStateList.valueOf(ThemeColors.resolveColor(view.context.theme, 2130968946))

        // cardState uses a plain Observer and events go through ObserverWrapper; both are bound to
        // viewLifecycleOwner and stop when the view is destroyed.
        getViewModel().cardState.observe(viewLifecycleOwner, Observer(SummaryObserverLambda(this, 0)))

        getViewModel().eventLiveData.observe(viewLifecycleOwner, ObserverWrapper(SummaryObserverLambda(this, 1)))
    }

    override fun onDestroyView() {
        // The handle is released and cleared before binding is dropped and before super runs, so
        // no handle or view reference outlives this view.
        taskHandle?.let { TaskHandles.release(it) }
        taskHandle = null
        binding = null
        super.onDestroyView()
    }

}
