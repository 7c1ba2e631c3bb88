/*
 * Four shared factories, one per kind from 0 to 3. Each factory resolves an Executor bound to one
 * qualifier from the container passed to create and returns it as a kotlinx coroutine dispatcher
 * through ExecutorsKt.from. No state is shared between kinds, and create does a fresh container
 * lookup on every call.
 */
package app.executors;

import qualifiers.PrimaryExecutor;
import qualifiers.QuaternaryExecutor;
import qualifiers.SecondaryExecutor;
import qualifiers.TertiaryExecutor;

import components.InstanceFactory;
import components.QualifiedKey;

import kotlinx.coroutines.ExecutorsKt;

import app.scan.ui3.ScanPermissionsController;

import java.util.concurrent.Executor;

/**
 * Wraps one of four qualified Executor instances in a coroutine dispatcher, chosen by kind.
 */
public final class ExecutorProvider implements InstanceFactory {

    public static final ExecutorProvider PRIMARY = new ExecutorProvider(0);
    public static final ExecutorProvider SECONDARY = new ExecutorProvider(1);
    public static final ExecutorProvider TERTIARY = new ExecutorProvider(2);
    public static final ExecutorProvider QUATERNARY = new ExecutorProvider(3);

    /**
     * Selects the qualifier: 0 Primary, 1 Secondary, 2 Tertiary. Any other value, including
     * negatives, falls to Quaternary.
     */
    public final int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ScanPermissionsController app) {
        switch (kind) {
            case 0:
                // The key pairs the qualifier annotation with Executor.class. The result is cast,
                // so a bound object that is not an Executor throws ClassCastException.
                Object primary = app.getInstance(new QualifiedKey(PrimaryExecutor.class, Executor.class));
                return ExecutorsKt.from((Executor) primary);
            case 1:
                Object secondary = app.getInstance(new QualifiedKey(SecondaryExecutor.class, Executor.class));
                return ExecutorsKt.from((Executor) secondary);
            case 2:
                Object tertiary = app.getInstance(new QualifiedKey(TertiaryExecutor.class, Executor.class));
                return ExecutorsKt.from((Executor) tertiary);
            // default rather than case 3, so an out-of-range kind such as 7 still yields the
            // Quaternary executor.
            default:
                Object quaternary = app.getInstance(new QualifiedKey(QuaternaryExecutor.class, Executor.class));
                return ExecutorsKt.from((Executor) quaternary);
        }
    }
}
