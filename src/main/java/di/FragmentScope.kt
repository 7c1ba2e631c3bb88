package di

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Gives a new fragment the scope it is created for (the patient it shows) as its arguments, as
 * fragments.FragmentArguments.withArgs does for the home tabs.
 */
fun <F : Fragment> F.withScope(scope: () -> Bundle): F {
    arguments = scope()
    return this
}
