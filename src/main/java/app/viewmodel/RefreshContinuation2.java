/*
 * Keeps the state of ContactListViewModel.loadContactState across suspensions: contacts, a
 * Patient3, a contact id, an iterator, states and the current element, plus the result and the
 * label.
 */
package app.viewmodel;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation2 extends ContinuationImpl {
    public final ContactListViewModel owner;

    public ContactListViewModel viewModel;
    public Object contacts;
    public Patient3 patient;
    public Object result;
    public int label;
    public Object contactId;
    public Object iterator;
    public Object states;
    public Object current;

    public RefreshContinuation2(ContactListViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume; loadContactState is then called again with
        // a null second argument and this object.
        this.label |= Integer.MIN_VALUE;
        return ContactListViewModel.loadContactState(this.owner, null, this);
    }
}
