/*
 * Holds the suspended state of PatientInfoViewModel.buildEventList. Its loose fields keep locals
 * alive across suspensions, and invokeSuspend re-enters buildEventList with this object.
 */
package app.viewmodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClassifyContinuation extends ContinuationImpl {
    public Object current;
    public Object previous;
    public Object element;
    public String cacheKey;
    public Object value;
    public Enum enumValue;
    public Object entry;
    public Object item;
    public Date date;
    public int index;
    public int count;
    public boolean match;
    public Object o;
    public int i;

    public final PatientInfoViewModel parent;
    public PatientInfoViewModel owner;
    public Object source;
    public Boolean nullable;
    public Object target;
    public List list;
    public Serializable serializable;
    public Object candidate;
    public List list2;
    public Collection collection;
    public Iterator iterator;

    public ClassifyContinuation(PatientInfoViewModel eventHistoryViewModel, Continuation continuation) {
        super(continuation);
        this.parent = eventHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // Setting the sign bit of i marks the call as a resumption. The three value arguments are
        // null, so state carried across the suspension lives only in these fields, parent
        // included; owner is not set here.
        i |= 0x80000000;
        return PatientInfoViewModel.buildEventList(parent, null, null, null, this);
    }
}
