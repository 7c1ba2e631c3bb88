package app.di;

import Sf.C0_2;

/**
 * Exposes the lifecycle owner and a collectFlow entry returning C0_2.
 */
public interface ViewHost {
    C0_2 collectFlow(Ae.n_2 collector);

    androidx.lifecycle.M_2 getLifecycleOwner();
}
