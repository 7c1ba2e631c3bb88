/*
 * A callback whose behaviour is chosen by the kind fixed at construction. Kind 0 only reads the
 * owner's lifecycleHelper. Kind 1 puts a new AccountAdapter on the activity's recycler view. Every
 * other kind reads lifecycleHelper and passes RetryAction.cancelAction to the activity's handle.
 * Every path returns Unit.
 */
package app.flow2

import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountAdapter
import app.flow2.AccountRowLambda as MultiLambda
import app.di.RetryAction
import app.ui3.BaseActivity
import com.h43.jalrarix.ui.accountlist.AccountListActivity

class AccountListObserver(private val owner: AccountListPresenter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // the error itself is not used
                owner.lifecycleHelper
            }
            1 -> {
                // owner.scope must be an AccountListActivity, or this cast throws
                // ClassCastException.
                val activity = owner.scope as AccountListActivity
                val binding = activity.binding
                // p1 must be a List; each row's callback is a MultiLambda of kind 12 bound to this
                // activity.
                val adapter = AccountAdapter(p1 as List<*>, MultiLambda(12, activity))
                (binding.recyclerView as RecyclerView).adapter = adapter
            }
            else -> {
                owner.lifecycleHelper
                (owner.scope as BaseActivity).handle(RetryAction.cancelAction)
            }
        }
        return Unit
    }
}
