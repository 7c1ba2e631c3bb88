package ui.beforeafter

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.message.ui.ActivityStoreLambda
import app.message.ui.ViewModelFactoryLambda
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel

/**
 * The morphing page shares the activity's BeforeAfterViewModel, made by the Kodein factory with
 * the patient paired with null, as BeforeAfterFragment gets it.
 */
@Suppress("UNCHECKED_CAST")
fun BeforeAfterFragment2.viewModel(): ViewModelLazy<BeforeAfterViewModel> = ViewModelLazy(
    BeforeAfterViewModel::class,
    ActivityStoreLambda(this, 29) as () -> ViewModelStore,
    ViewModelFactoryLambda(this, FragmentProviderLambda(this, 2), 14) as () -> ViewModelProvider.Factory,
    ActivityViewModelLambda(this, 0) as () -> CreationExtras
)
