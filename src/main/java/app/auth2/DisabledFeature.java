package app.auth2;

import app.network2.ChatSource;
import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;
import util.persistent.e_2;

/**
 * Chat source that always reports disabled; context is only held and returned from x0.
 */
public final class DisabledFeature implements ChatSource, j_2 {
    public final i_2 context;

    public DisabledFeature(i_2 context) {
        this.context = context;
    }

    @Override
    public final Object isEnabled(final e_2 continuation) {
        return false;
    }

    @Override
    public final i_2 x0() {
        return this.context;
    }
}
