package app.scan5;

import androidx.lifecycle.H_2;

import app.dispatch2.MultiLambda;
import asyncctx.ExecutionContext;
import handlers.ErrorHandlerElement;
import jobs.CancellableJob;
import jobs.JobFactory;
import jobs.ParentJobElement;
import scopes.ContextScope;
import settings.Config;
import settings.DefaultConfig;

public final class ViewModelFlowHolder {
    public final Config dispatcher;
    public final ContextScope sharedFlow;

    public ViewModelFlowHolder(H_2 owner) {
        DefaultConfig defaultConfig = DefaultConfig.INSTANCE;
        this.dispatcher = defaultConfig;
        MultiLambda multiLambda = new MultiLambda(18, this);
        ExecutionContext context = owner.Y;
        CancellableJob job = JobFactory.childJob(context);
        // The scope is built from the owner's context plus a job derived from it and an error
        // handler backed by MultiLambda kind 18 bound to this holder.
        this.sharedFlow = JobFactory.scopeOf(context.plus(new ParentJobElement(job)).plus(new ErrorHandlerElement(multiLambda)));
    }
}
