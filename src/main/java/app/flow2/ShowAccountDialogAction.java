/*
 * Shows a message dialog on the AccountListActivity that hosts the AccountListPresenter, picking
 * the message from whether the presenter's sync state reports a sync in progress.
 */
package app.flow2;

import app.account2.AccountListActions;
import app.dispatch6.ResultUtils;
import app.util3.Dialogs;

import com.h43.jalrarix.ui.accountlist.AccountListActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowAccountDialogAction extends SuspendLambda implements Function2 {
	public final AccountListPresenter owner;

	public ShowAccountDialogAction(AccountListPresenter presenter, Continuation completion) {
		super(2, completion);
		this.owner = presenter;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new ShowAccountDialogAction(this.owner, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// A new instance is made for the scope and its body runs at once; Unit is returned
		// whatever the body yields.
		ShowAccountDialogAction action = (ShowAccountDialogAction) this.create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultUtils.throwOnFailure(result);
		AccountListPresenter presenter = this.owner;
		boolean isSyncing = presenter.syncState.isSyncing();
		// The presenter's host must be an AccountListActivity, or this cast throws
		// ClassCastException.
		AccountListActivity activity = (AccountListActivity) presenter.host;
		// The string resource depends on isSyncing; AccountListActions with index 1 goes along
		// with the activity.
		Dialogs.showMessage(activity, isSyncing ? 2132017379 : 2132017378, new AccountListActions(activity, 1));
		return Unit.INSTANCE;
	}
}
