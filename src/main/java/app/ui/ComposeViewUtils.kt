/*
 * Helpers for Compose inside Android views. They dispose the compositions listed in each view's
 * tag across a view tree, and give one owner to composable content as ViewModel store, lifecycle
 * and saved-state owner. They also bind a fetched view model to a state holder. getOrCreateViewTag
 * lazily attaches the tag object that disposeCompositions walks. The Bundle readers type-check
 * parcelables and serializables on every API level.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.core.view.allViews
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import java.io.Serializable
import java.lang.ref.WeakReference

object ComposeViewUtils {

    var cachedInstance: AttachmentDetailFragment? = null

    fun disposeCompositions(root: View) {
        // allViews visits root as well as every descendant. A view with no tag gets an empty one
        // created and attached as a side effect.
        root.allViews.forEach { view ->
            // Listeners are released from the last registered to the first.
            val listeners = getOrCreateViewTag(view).a
            for (index in listeners.lastIndex downTo 0) {
                listeners[index].a.disposeComposition()
            }
        }
    }

    fun getOrCreateViewTag(view: View): D2.a_2 {
        // The cast is nullable, so a missing tag gives null. A tag of another type under this id
        // throws ClassCastException.
        var tag = view.getTag(R.id.wrapped_composition_tag) as D2.a_2?
        if (tag == null) {
            tag = D2.a_2()
            view.setTag(R.id.wrapped_composition_tag, tag)
        }
        return tag
    }

    /**
     * The one owner is provided for all three locals, so it must implement each of those
     * interfaces. BindViewModel then reads back the store owner just provided.
     */
    @Composable
    fun ProvideCompositionLocals(
        owner: Z3.i_2,
        stateHolder: V0.g_2,
        content: @Composable () -> Unit,
    ) {
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides owner,
            LocalLifecycleOwner provides owner,
            LocalSavedStateRegistryOwner provides owner,
        ) {
            BindViewModel(stateHolder, content)
        }
    }

    @Composable
    fun BindViewModel(
        stateHolder: V0.g_2,
        content: @Composable () -> Unit,
    ) {
        // Fails fast with IllegalStateException when no store owner is in scope.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Uses the owner's default extras when it has a default factory, and empty extras
        // otherwise.
        val creationExtras =
            if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        val hostViewModel = app.dispatch6.H2_2.e(
            viewModelStoreOwner,
            a4.a_2::class,
            null,
            null,
            creationExtras
        ) as a4.a_2
        // The state holder is kept only through a WeakReference, and it is reassigned each time
        // this function runs.
        hostViewModel.Z = WeakReference(stateHolder)
        stateHolder.d(hostViewModel.Y, content)
    }
}

/**
 * From API 34 on, the typed platform path is used. Before that, the untyped getter runs, and a
 * missing value or one of the wrong class gives null instead of throwing.
 */
fun <T: Parcelable> Bundle.getParcelableCompat(
    key: String?,
    clazz: Class<out T>,

    ) = if (Build.VERSION.SDK_INT >= 34) {
    q2.b_2.a(this, key, clazz)
} else {
    val parcelable = getParcelable<Parcelable>(key)
    if (clazz.isInstance(parcelable)) parcelable else null
}

/**
 * Same split as getParcelableCompat: on older APIs a missing or mismatched value gives null.
 */
fun <T: Serializable> Bundle.getSerializableCompat(
    key: String?,
    clazz: Class<T>,
) = if (Build.VERSION.SDK_INT >= 34) {
    q2.b_2.d(this, key, clazz)
} else {
    val serializable = getSerializable(key)
    if (clazz.isInstance(serializable)) serializable else null
}
