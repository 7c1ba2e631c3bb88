package app.util3;

import androidx.lifecycle.LiveData;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * Flows as LiveData for Java callers.
 */
public abstract class RangeSearch {

    /**
     * Collection failures go to onError (see LiveDataAdapters.asLiveData).
     */
    public static final LiveData asLiveData(final Flow flow, final Function1 onError) {
        return LiveDataAdapters.asLiveData(flow, onError);
    }
}
