package app.persistence.dao;

/**
 * kind chooses how invoke treats value and target; it returns kotlin.Unit.INSTANCE (the SDK
 * callbacks merged into it are in LibraryFunctions).
 */
public final class CallbackInvoker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public CallbackInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            default:
                {
                    androidx.collection.LongSparseArray state = (androidx.collection.LongSparseArray) value;
                    ((EventUserDao) target).loadUsersById(state);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
