/*
 * Suspend predicate over a StepState that is true only for a ScanRecord whose scan status equals
 * 2.
 */
package app.flow2;

import app.dispatch6.ResultUtils;
import app.storage.ScanRecord;
import app.storage.StepState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsPremiumPredicate extends SuspendLambda implements Function2 {
	public Object value;

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// A fresh instance per evaluation holds the tested state in value.
		IsPremiumPredicate predicate = new IsPremiumPredicate(2, completion);
		predicate.value = value;
		return predicate;
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		return ((IsPremiumPredicate) this.create((StepState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultUtils.throwOnFailure(result);
		StepState state = (StepState) this.value;
		// instanceof guards the cast, so null or any other state gives false; a ScanRecord whose
		// getScan returns null would throw here.
		return state instanceof ScanRecord && ((ScanRecord) state).getScan().status == 2;
	}

	public IsPremiumPredicate(int arity, Continuation completion) {
		super(arity, completion);
	}
}
