package app.account2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Patient3
import ui.widgets.AvatarView

/**
 * The rows of the account list (AccountListObserver builds one adapter per emitted list): one row
 * per signed-in account, showing its name; a tap hands the account to [onAccountClicked].
 */
class AccountAdapter(
    private val accounts: List<*>,
    private val onAccountClicked: (Any?) -> Any?,
) : RecyclerView.Adapter<AccountAdapter.Holder>() {

    class Holder(val row: AvatarView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = AvatarView(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return Holder(row)
    }

    override fun getItemCount(): Int = accounts.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = accounts[position] as Patient3
        holder.row.setText(account.name)
        holder.row.setOnClickListener(View.OnClickListener { onAccountClicked(account) })
    }
}
