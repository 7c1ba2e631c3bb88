package app.auth2;

import app.network2.ListIdsSource;
import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;
import util.persistent.e_2;

/**
 * List-id source that always yields null rather than an empty list.
 */
public final class NullFeature implements ListIdsSource, j_2 {
    public final i_2 context;

    public NullFeature(i_2 context) {
        this.context = context;
    }

    @Override
    public final Object getIds(final e_2 continuation) {
        return null;
    }

    @Override
    public final i_2 x0() {
        return this.context;
    }
}
