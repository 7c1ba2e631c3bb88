package app.beforeafter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * The factoryProducer of viewModels() for screens that build their view model themselves: each
 * factory made creates the view model with [create].
 */
inline fun <reified VM : ViewModel> appViewModelFactory(noinline create: () -> VM): () -> ViewModelProvider.Factory =
    { viewModelFactory { initializer { create() } } }
