package app.persistence.dao;

public final class PresenterCallback implements Ae.k {
    public final int kind;
    public final AccountScanDao presenter;

    public PresenterCallback(AccountScanDao accountScanDao, int i) {
        this.kind = i;
        this.presenter = accountScanDao;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so an argument that is not an h0.m_2 throws for
        // every kind. Any kind other than 0 or 1 runs fetchThirdRelation.
        h0.m_2 map = (h0.m_2) obj;
        switch (this.kind) {
            case 0:
                this.presenter.fetchFirstRelation(map);
                return le.z.a;
            case 1:
                this.presenter.fetchSecondRelation(map);
                return le.z.a;
            default:
                this.presenter.fetchThirdRelation(map);
                return le.z.a;
        }
    }
}
