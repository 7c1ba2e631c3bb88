package app.di;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

/**
 * Exposes the lifecycle owner and a collectFlow entry returning the launched Job.
 */
public interface ViewHost {
    Job collectFlow(Function2 collector);

    LifecycleOwner getLifecycleOwner();
}
