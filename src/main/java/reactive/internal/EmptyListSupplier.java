package reactive.internal;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Each call returns a new ArrayList, so no two callers ever share one list.
 */
public enum EmptyListSupplier implements Callable, Qd.c_2 {

	INSTANCE;

	@Override
	public final Object apply_2(Object o) {
		return new ArrayList<>();
	}

	@Override
	public final Object call() {
		return new ArrayList<>();
	}

}
