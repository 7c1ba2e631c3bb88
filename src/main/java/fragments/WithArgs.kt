package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

/** This fragment with the arguments [writer] fills, as [FragmentArguments.withArgs]. */
fun <F : Fragment> F.withArgs(writer: (Bundle) -> Unit): F = FragmentArguments.withArgs(this, writer)
