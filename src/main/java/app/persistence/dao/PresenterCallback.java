package app.persistence.dao;

public final class PresenterCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AccountScanDao presenter;

    public PresenterCallback(AccountScanDao accountScanDao, int i) {
        this.kind = i;
        this.presenter = accountScanDao;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so an argument that is not an androidx.collection.LongSparseArray throws for
        // every kind. Any kind other than 0 or 1 runs fetchThirdRelation.
        androidx.collection.LongSparseArray map = (androidx.collection.LongSparseArray) obj;
        switch (this.kind) {
            case 0:
                this.presenter.loadScans(map);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.presenter.loadAccounts(map);
                return kotlin.Unit.INSTANCE;
            default:
                this.presenter.loadSteps(map);
                return kotlin.Unit.INSTANCE;
        }
    }
}
