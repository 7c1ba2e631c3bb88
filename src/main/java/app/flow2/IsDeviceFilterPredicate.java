/*
 * Suspend predicate over a StorageEntry: it yields true for NoStorageEntry and EmptyStorageEntry
 * and false for any other entry, null included.
 */
package app.flow2;

import app.dispatch6.ResultUtils;
import app.storage.EmptyStorageEntry;
import app.storage.NoStorageEntry;
import app.storage.StorageEntry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsDeviceFilterPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;

	@Override
	public final Continuation create(Object value, Continuation completion) {
		IsDeviceFilterPredicate predicate = new IsDeviceFilterPredicate(2, completion);
		predicate.value = value;
		return predicate;
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		// The cast rejects a value of any other type with ClassCastException; a null passes the
		// cast and ends as false.
		return ((IsDeviceFilterPredicate) this.create((StorageEntry) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultUtils.throwOnFailure(result);
		StorageEntry entry = (StorageEntry) this.value;
		return entry instanceof NoStorageEntry || entry instanceof EmptyStorageEntry;
	}

	public IsDeviceFilterPredicate(int arity, Continuation completion) {
		super(arity, completion);
	}
}
