package app.auth2;

import app.network2.StringSource;
import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;
import util.persistent.e_2;

/**
 * String source whose three values are always the empty string, never null; context is only
 * returned from x0.
 */
public final class EmptyStringProvider implements StringSource, j_2 {
    public final i_2 context;

    public EmptyStringProvider(i_2 context) {
        this.context = context;
    }

    @Override
    public final Object getPrimaryValue(final e_2 continuation) {
        return "";
    }

    @Override
    public final Object getSecondaryValue(final e_2 continuation) {
        return "";
    }

    @Override
    public final Object getExtraValue(final e_2 continuation) {
        return "";
    }

    @Override
    public final i_2 x0() {
        return this.context;
    }
}
