package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Gives a new fragment its arguments: [writer] fills a fresh Bundle, which becomes the
 * fragment's arguments.
 */
object FragmentArguments {

    @JvmStatic
    fun <F : Fragment> withArgs(fragment: F, writer: (Bundle) -> Unit): F {
        fragment.arguments = Bundle().apply(writer)
        return fragment
    }
}
