package app.persistence.dao;

/**
 * Callback that fills a relation map on the target DAO; kind picks which relation is filled.
 */
public final class ActionCallback implements Ae.k
{
    public final int kind;
    public final PatientAndAccountDao target;

    public ActionCallback(PatientAndAccountDao target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o)
    {
        int k = kind;
        h0.m_2 map = (h0.m_2)o;
        switch (k)
        {
            // Any kind other than 0 fills patients by account id.
            default:
                target.fillPatientsByAccountId(map);
                return le.z.a;

            case 0: // '\0'
                target.fillAccountsByUserId(map);
                break;
        }
        return le.z.a;
    }
}
