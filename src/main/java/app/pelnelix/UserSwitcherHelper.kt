/*
 * Event handler for the user switcher, where kind 0 dispatches switcher events and any other kind
 * handles a clicked account. The show-accounts event inflates a card layout, fills it with one row
 * per account plus an optional extra row, and shows it as a dialog. Other events start the login
 * flow, the account list or the guardian patient list. Account rows are wired to a kind 1 instance
 * of this same class, so a click ends in the final branch, which hands the account to the bound
 * view model.
 */
package app.pelnelix

import app.model.AccountSource as Account

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.h43.jalrarix.ui.accountlist.AccountListActivity
import com.h43.jalrarix.ui.login.LoginFlowActivity
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity

import app.util3.ImageLoader
import app.util3.BytesUtil
import androidx.viewbinding.ViewBindings

import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder

import app.attachment.DialogDismissListener

import app.ui3.IntentExtrasAction as IntentBuilder

import app.dispatch6.IntentExtras as UserIdExtras

import switcher.SwitcherDispatchLambda as a_2

import java.io.Serializable

import listeners.AccountClickListener

import app.tooth.support.DismissClickListener as DialogClickListener
import app.tooth.support.EventSink as IntentExtra
import app.tooth.support.EventEntry as ValueExtra

import patients.PatientSelection

import presentation.LoginEvent
import app.action2.GoToAccountList as OpenAccountListEvent
import app.action2.GoToPatientList as OpenGuardianPatientsEvent
import app.action2.ShowSwitchUserDialog as ShowAccountsEvent
import app.action2.DialogEvent as UserSwitcherEvent

import switcher.UserSwitcher

import ui.widgets.AvatarView as AccountRowView

class UserSwitcherHelper(private val holder: UserSwitcher, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // An argument of any other type throws ClassCastException.
                when (val event = p1 as UserSwitcherEvent) {
                    is ShowAccountsEvent -> {
                        holder.logger.value
                        // Entries that are not Account instances are dropped before rows are
                        // built.
                        val accounts = event.users.filterIsInstance<Account>()
                        val context = holder.context.value
                        val inflater = holder.layoutInflater.value
                        // Row clicks go to a kind 1 instance, which ends in the else branch below.
                        val onAccountClicked = UserSwitcherHelper(holder, 1)
                        // The extra row exists only when allowAddUser is true.
                        val onExtraClicked = if (event.allowAddUser) {
                            a_2(29, holder)
                        } else null
                        val view = inflater.inflate(2131624059, null, false)
                        // Each required child view is checked in turn; missingId holds the first one that is absent
                        var missingId = 2131427649
                        val closeButton = ViewBindings.findChildViewById<View>(view, 2131427649) as ImageButton?
                        if (closeButton != null) {
                            missingId = 2131428166
                            if ((ViewBindings.findChildViewById<View>(view, 2131428166) as ImageView?) != null) {
                                missingId = 2131428250
                                if ((ViewBindings.findChildViewById<View>(view, 2131428250) as ConstraintLayout?) != null) {
                                    missingId = 2131428850
                                    if ((ViewBindings.findChildViewById<View>(view, 2131428850) as TextView?) != null) {
                                        missingId = 2131428941
                                        val accountList = ViewBindings.findChildViewById<View>(view, 2131428941) as LinearLayout?
                                        if (accountList != null) {
                                            val root = view as CardView
                                            // The dialog is created before the rows so each row
                                            // listener can dismiss it.
                                            val dialog = DialogBuilder(context).create()

                                            accounts.forEachIndexed { index, account ->
                                                val item = AccountRowView(context)
                                                // Only the first account row is highlighted. With an
                                                // empty list, no account row is added at all.
                                                item.setHighlighted(index == 0)
                                                item.setText(account.getLabel())
                                                val avatar = account.getSource()
                                                // The avatar image is loaded only when the account
                                                // has a source.
                                                if (avatar != null) {
                                                    ImageLoader.load(item, avatar, null)
                                                }
                                                BytesUtil.setBannerIcon(item, account.getService())
                                                item.setOnClickListener(AccountClickListener(onAccountClicked, account, dialog, 11))
                                                accountList.addView(item)
                                            }
                                            if (onExtraClicked != null) {
                                                val item = AccountRowView(context)
                                                item.setText(root.context.getString(2132019888))
                                                item.setImage(2131230996, true)
                                                item.setOnClickListener(DialogDismissListener(onExtraClicked, dialog, 4))
                                                accountList.addView(item)
                                            }

                                            // The close button gets its own listener bound to the
                                            // same dialog.
                                            closeButton.setOnClickListener(DialogClickListener(dialog, 6))

                                            // The window background is made transparent and the
                                            // card root becomes the dialog's content.
                                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                            dialog.setView(root)
                                            dialog.show()
                                            // Returning here skips the missing-view error below,
                                            // which runs only when some lookup returned null.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                        // The error names the resource of the first absent view, as tracked in
                        // missingId.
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
                        // NEW_TASK with CLEAR_TASK starts the account list as the root of a fresh
                        // task, clearing the task's existing activities.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        val extras = ArrayList<IntentExtra>()
                        extras.add(ValueExtra("go_to_user_id", event.accountUserId))
                        // Each value goes to the putExtra overload of its runtime type. Since
                        // String, Boolean, Int and Long are also Serializable, they must be
                        // matched before the Serializable case, and values of no listed type are
                        // skipped.
                        for (extra in extras) {
                            if (extra is ValueExtra) {
                                val value = extra.value
                                val key = extra.key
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
                        val selection = PatientSelection(event.patientId, 13)
                        // The builder is applied after the user id extra is put, then the activity
                        // starts.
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
                // Here the argument must be an Account, and bindViewModel must have run first,
                // otherwise IllegalStateException is thrown.
                val account = p1 as Account
                val viewModel = holder.viewModel
                    ?: throw IllegalStateException("bindViewModel should be called before calling other UserSwitcherHelper methods.")
                viewModel.handle(account)
            }
        }
    }
}
