/*
 * Builds a message naming the fragment's class and the missing argument key. Every type yields the
 * same text, for example "HomeFragment: Missing argument 'id'".
 */
package app.tooth.support

import androidx.fragment.app.Fragment

internal class MissingArgumentMessage(private val type: Int, val target: Fragment, val value: String) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> { "${target::class.simpleName}: Missing argument '$value'" }
            1 -> { "${target::class.simpleName}: Missing argument '$value'" }
            else -> { "${target::class.simpleName}: Missing argument '$value'" }
        }
    }

}
