package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Gives a new fragment its arguments: [writer] fills a fresh Bundle (its result is not used), as
 * [FragmentArguments.withArgs] does.
 */
object FragmentArgs {

    @JvmStatic
    fun <F : Fragment> withArguments(fragment: F, writer: (Bundle) -> Any?): F =
        FragmentArguments.withArgs(fragment) { bundle -> writer(bundle) }
}
