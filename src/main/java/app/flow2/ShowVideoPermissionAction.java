/*
 * Opens the options dialog of the VideoActivity behind a VideoStartup, with the same body as
 * ShowVideoAction.
 */
package app.flow2;

import app.dispatch6.ResultUtils;

import com.h43.jalrarix.ui.video.VideoActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowVideoPermissionAction extends SuspendLambda implements Function2<Object, Object, Object> {
	public final VideoStartup owner;

	public ShowVideoPermissionAction(VideoStartup startup, Continuation completion) {
		super(2, completion);
		this.owner = startup;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new ShowVideoPermissionAction(this.owner, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Builds a new instance bound to the scope and runs its body right away; the caller always
		// gets Unit back.
		ShowVideoPermissionAction action = (ShowVideoPermissionAction) this.create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Once the result check passes, owner.scope is cast to VideoActivity, so any other host
		// type throws ClassCastException.
		ResultUtils.throwOnFailure(result);
		((VideoActivity) this.owner.scope).showOptionsDialog();
		return Unit.INSTANCE;
	}
}
