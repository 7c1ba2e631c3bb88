package app.pelnelix

import accounts.Account

import android.content.Intent
import android.os.Parcelable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.h43.jalrarix.ui.accountlist.AccountListActivity
import com.h43.jalrarix.ui.login.LoginFlowActivity
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity

import common.AvatarBinder
import common.BadgeBinder
import common.BindingUtils

import dialog.DialogBuilder

import handlers.ExtraActionClickListener

import intentbuilders.IntentBuilder

import intents.UserIdExtras

import io.sentry.android.sqlite.a_2

import java.io.Serializable

import listeners.AccountClickListener

import navigation.DialogClickListener
import navigation.IntentExtra
import navigation.ValueExtra

import patients.PatientSelection

import presentation.LoginEvent
import presentation.OpenAccountListEvent
import presentation.OpenGuardianPatientsEvent
import presentation.ShowAccountsEvent
import presentation.UserSwitcherEvent

import switcher.UserSwitcher

import widgets.AccountRowView

/**
 * Kind 0 handles UserSwitcherEvent. Any other kind treats the argument as an Account and forwards
 * it to the view model.
 */
class UserSwitcherHelper(private val holder: UserSwitcher, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                when (val event = p1 as UserSwitcherEvent) {
                    is ShowAccountsEvent -> {
                        holder.logger.value
                        val accounts = event.accounts
                        val context = holder.context.value
                        val inflater = holder.layoutInflater.value
                        // Row clicks are routed to a second instance with kind 1, so selecting an
                        // account re-enters invoke through its Account branch.
                        val onAccountClicked = UserSwitcherHelper(holder, 1)
                        // The extra row exists only when showExtraItem is set. A null callback
                        // here is what suppresses it below.
                        val onExtraClicked = if (event.showExtraItem) {
                            a_2(29, holder)
                        } else null
                        val view = inflater.inflate(2131624059, null, false)
                        // Each required child view is checked in turn; missingId holds the first one that is absent
                        var missingId = 2131427649
                        val closeButton = BindingUtils.findChild(view, 2131427649) as ImageButton?
                        if (closeButton != null) {
                            missingId = 2131428166
                            if ((BindingUtils.findChild(view, 2131428166) as ImageView?) != null) {
                                missingId = 2131428250
                                if ((BindingUtils.findChild(view, 2131428250) as ConstraintLayout?) != null) {
                                    missingId = 2131428850
                                    if ((BindingUtils.findChild(view, 2131428850) as TextView?) != null) {
                                        missingId = 2131428941
                                        val accountList = BindingUtils.findChild(view, 2131428941) as LinearLayout?
                                        if (accountList != null) {
                                            // The layout root must be a CardView, or this cast
                                            // throws.
                                            val root = view as CardView
                                            val dialog = DialogBuilder(context).create()

                                            accounts.forEachIndexed { index, account ->
                                                val item = AccountRowView(context)
                                                // Only the first account is highlighted. With an
                                                // empty list no account rows are added, but the
                                                // extra row can still be.
                                                item.setHighlighted(index == 0)
                                                item.setText(account.getDisplayName())
                                                val avatar = account.getAvatar()
                                                if (avatar != null) {
                                                    AvatarBinder.bind(item, avatar, null)
                                                }
                                                BadgeBinder.bind(item, account.getBadge())
                                                // Each row's listener receives the same dialog
                                                // instance created above.
                                                item.setOnClickListener(AccountClickListener(onAccountClicked, account, dialog, 11))
                                                accountList.addView(item)
                                            }
                                            if (onExtraClicked != null) {
                                                val item = AccountRowView(context)
                                                item.setText(root.context.getString(2132019888))
                                                item.setIcon(2131230996, true)
                                                item.setOnClickListener(ExtraActionClickListener(onExtraClicked, 4, dialog))
                                                accountList.addView(item)
                                            }

                                            closeButton.setOnClickListener(DialogClickListener(dialog, 6))

                                            // A transparent window background leaves only the
                                            // CardView's own background visible.
                                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                            dialog.setView(root)
                                            dialog.show()
                                            // Returning here skips the missing-view error below,
                                            // which is reached only when a lookup failed.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                        // missingId names the first absent child, so the message reports the
                        // earliest missing view. The dialog is never shown in that case.
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                    LoginEvent -> {
                        holder.logger.value
                        val context = holder.context.value
                        context.startActivity(Intent(context, LoginFlowActivity::class.java))
                    }
                    is OpenAccountListEvent -> {
                        holder.logger.value
                        val context = holder.context.value
                        val intent = Intent(context, AccountListActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so the
                        // account list becomes the root of a fresh task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        val extras = ArrayList<IntentExtra>()
                        extras.add(ValueExtra("go_to_user_id", event.userId))
                        for (extra in extras) {
                            if (extra is ValueExtra) {
                                val value = extra.value
                                val key = extra.key
                                // Boolean, String, Int and Long are tested before Serializable
                                // because they are Serializable too. This order selects the typed
                                // putExtra overload. Values matching no branch are dropped.
                                when (value) {
                                    is Boolean -> intent.putExtra(key, value)
                                    is String -> intent.putExtra(key, value)
                                    is Int -> intent.putExtra(key, value)
                                    is Long -> intent.putExtra(key, value)
                                    is Serializable -> intent.putExtra(key, value)
                                    is Parcelable -> intent.putExtra(key, value)
                                }
                            }
                        }
                        context.startActivity(intent)
                    }
                    is OpenGuardianPatientsEvent -> {
                        holder.logger.value
                        val context = holder.context.value
                        val userId = holder.userId.value.toInt()
                        val selection = PatientSelection(event.patient, 13)
                        val builder = IntentBuilder(true, selection, 0)
                        val intent = Intent(context, GuardianPatientListActivity::class.java)
                        UserIdExtras.putUserId(userId, intent)
                        builder.invoke(intent)
                        context.startActivity(intent)
                    }
                    else -> {}
                }
            }
            else -> {
                val account = p1 as Account
                val viewModel = holder.viewModel
                    ?: throw IllegalStateException("bindViewModel should be called before calling other UserSwitcherHelper methods.")
                viewModel.selectAccount(account)
            }
        }
    }
}
