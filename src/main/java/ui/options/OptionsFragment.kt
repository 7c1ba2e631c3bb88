package ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action2.ActionHandler
import app.core.TypedHolder
import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.TwoLineCell
import androidx.lifecycle.ViewModelLazy as ControlViews
import dialogs.DialogHandle
import app.message.ui.ActivityStoreLambda
import app.message.ui.ViewModelFactoryLambda
import flows.SharedFlowBuffer
import app.ui3.BindingFragment
import handlers.EventAction
import observers.ObserverWrapper
import app.util3.LifecycleLaunchers
import androidx.viewbinding.ViewBindings
import app.viewmodel.MenuItemsLoader

class OptionsFragment : BindingFragment() {
   var _binding: TypedHolder? = null
   var dialogHandle: DialogHandle? = null
   private val viewModelLazy: ControlViews<OptionsViewModelImpl>

   init {
      // Action 5 falls to the fallback branch, so the view model's parameters pair the patient
      // identity with null.
      val paramsProvider = OptionsClickAction(this, 5)
      val factoryProducer = ViewModelFactoryLambda(this, paramsProvider, 7)
      val viewModelClass = OptionsViewModelImpl::class
      val storeProducer = ActivityStoreLambda(this, 13)
      val extrasProducer = ActivityStoreLambda(this, 14)
      viewModelLazy = ControlViews(viewModelClass, storeProducer, factoryProducer, extrasProducer)
   }

   override fun createViewModel(): ActionHandler {
      return getViewModel()
   }

   override fun getViewModel(): OptionsViewModelImpl {
      return viewModelLazy.value
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      // attachToRoot is false because a fragment returns its view and the fragment manager
      // attaches it to the container.
      val view: View = inflater.inflate(2131624132, container, false)
      // id always holds the view being looked up, so the exception below names the first missing
      // one.
      var id: Int = 2131427462
      // All eight children are required in this order. The app bar and the two text views are only
      // checked, never stored in the binding.
      if (ViewBindings.findChildViewById<AppBar>(view, 2131427462) != null) {
         id = 2131427618
         val editName = ViewBindings.findChildViewById<TwoLineCell>(view, 2131427618)
         if (editName != null) {
            id = 2131427678
            val editType = ViewBindings.findChildViewById<TwoLineCell>(view, 2131427678)
            if (editType != null) {
               id = 2131428058
               val editUrl = ViewBindings.findChildViewById<TwoLineCell>(view, 2131428058)
               if (editUrl != null) {
                  id = 2131428148
                  if (ViewBindings.findChildViewById<TextView>(view, 2131428148) != null) {
                     id = 2131428566
                     val settingsMobile = ViewBindings.findChildViewById<TwoLineCell>(view, 2131428566)
                     if (settingsMobile != null) {
                        id = 2131428744
                        val status = ViewBindings.findChildViewById<TwoLineCell>(view, 2131428744)
                        if (status != null) {
                           id = 2131428745
                           if (ViewBindings.findChildViewById<TextView>(view, 2131428745) != null) {
                              // The root must be a ConstraintLayout, otherwise this cast throws.
                              val layout = view as ConstraintLayout
                              _binding = TypedHolder(layout, editName, editType, editUrl, settingsMobile, status, 21)
                              return layout
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the lookups above returned null.
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Cleared so the binding holds no views after the view is destroyed. Readers must handle
      // null.
      _binding = null
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val binding = _binding
      if (binding != null) {
         // Cell-to-action mapping: extra 0 and tertiary 4 post events, secondary 1 saves, target 2
         // loads state, primary 3 builds the result.
         val extraCell = binding.extra as TwoLineCell
         extraCell.setIcon(2131231667)
         extraCell.setOnClickListener(OptionsClickAction(this, 0))
         (binding.secondary as TwoLineCell).setOnClickListener(OptionsClickAction(this, 1))
         (binding.target as TwoLineCell).setOnClickListener(OptionsClickAction(this, 2))
         (binding.primary as TwoLineCell).setOnClickListener(OptionsClickAction(this, 3))
         (binding.tertiary as TwoLineCell).setOnClickListener(OptionsClickAction(this, 4))
      }

      val viewModel = getViewModel()
      LifecycleLaunchers.collectInLifecycle(viewModel.loadingStateFlow, this, ActionLambda2(this, 0))
      val menuViewModel = getViewModel()
      val menuItemsLoader = MenuItemsLoader(menuViewModel, null)
      LifecycleLaunchers.collectInLifecycle(SharedFlowBuffer(2, menuItemsLoader), this, ActionLambda2(this, 1))
      // viewLifecycleOwner removes this observer when the view is destroyed, so a recreated view
      // does not add a second one.
      getViewModel().eventLiveData.observe(viewLifecycleOwner, ObserverWrapper(EventAction(11, this)))
   }

   companion object {
      const val INITIAL_FLAG: Int = 0
   }
}
