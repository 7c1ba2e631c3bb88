/*
 * Holds the suspended state of DMApp.initialize, which is the app, an iterator, a flow, a label
 * and the resumed value, and re-enters initialize with itself on resume.
 */
package app;

import app.sync.AccountManager;

import com.h43.jalrarix.DMApp;

import java.util.Iterator;

public final class AppContinuation extends se.c_2 {
    public final DMApp app;
    public Iterator iterator;
    public int label;
    public Object result;
    public AccountManager flow;

    public AppContinuation(DMApp app, qe.e_2 continuation) {
        super(continuation);
        this.app = app;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume of the suspended call, not a
        // fresh start.
        this.label |= Integer.MIN_VALUE;
        return DMApp.initialize(this.app, this);
    }
}
