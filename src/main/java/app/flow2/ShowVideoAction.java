/*
 * Opens the options dialog of the VideoActivity behind a VideoStartup; VideoStartup.start is what
 * launches it.
 */
package app.flow2;

import app.dispatch6.ResultUtils;

import com.h43.jalrarix.ui.video.VideoActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowVideoAction extends SuspendLambda implements Function2<Object, Object, Object> {
	public final VideoStartup owner;

	public ShowVideoAction(VideoStartup startup, Continuation completion) {
		super(2, completion);
		this.owner = startup;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new ShowVideoAction(this.owner, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Each call builds a fresh copy for the scope and runs its body immediately, then returns
		// Unit.
		ShowVideoAction action = (ShowVideoAction) this.create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// After the result check, owner.scope is cast to VideoActivity, so a host of any other
		// type throws ClassCastException.
		ResultUtils.throwOnFailure(result);
		((VideoActivity) this.owner.scope).showOptionsDialog();
		return Unit.INSTANCE;
	}
}
