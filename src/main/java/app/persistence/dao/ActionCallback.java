/*
 * Function1 that passes a LongSparseArray to the DAO. Kind 0 fills accounts by user id and any
 * other kind fills patients by account id; both return Unit.
 */
package app.persistence.dao;

public final class ActionCallback implements kotlin.jvm.functions.Function1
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
        androidx.collection.LongSparseArray map = (androidx.collection.LongSparseArray)o;
        switch (k)
        {
            default:
                target.fillPatientsByAccountId(map);
                return kotlin.Unit.INSTANCE;

            case 0: // '\0'
                target.fillAccountsByUserId(map);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
