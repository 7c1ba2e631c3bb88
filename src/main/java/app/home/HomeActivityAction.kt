/*
 * Index 0 returns the value from the HomeActivity component's provide(), and any other index
 * returns its account id.
 */
package app.home

import com.h43.jalrarix.ui.home.HomeActivity

internal class HomeActivityAction(
    private val switchIndex: Int,
    private val activity: HomeActivity
): () -> Any? {

    override fun invoke(): Any? = when (switchIndex) {
        0 -> activity.component.provide()
        else -> activity.accountId()
    }
}
