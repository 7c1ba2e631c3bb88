/*
 * Pairs a fragment with a string tag as one immutable value.
 */
package app.beforeafter

import androidx.fragment.app.Fragment

data class FragmentAndTag(val fragment: Fragment, val tag: String)
