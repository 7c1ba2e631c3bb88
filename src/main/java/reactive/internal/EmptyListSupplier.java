/*
 * Singleton that returns a fresh, empty ArrayList on every call or apply, ignoring the apply
 * argument, so no two callers share a list.
 */
package reactive.internal;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public enum EmptyListSupplier implements Callable, io.reactivex.functions.Function {

	INSTANCE;

	@Override
	public final Object apply(Object o) {
		return new ArrayList<>();
	}

	@Override
	public final Object call() {
		return new ArrayList<>();
	}

}
