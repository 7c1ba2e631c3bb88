/*
 * Declares lookups by type and tag, a container accessor, and a shared o_2 instance.
 */
package app.descriptor.filter;

import app.di2.KodeinContainer;
import app.dispatch2.AppVersionProvider;

public interface i_2 extends k {
    o_2 U = new o_2();

    AppVersionProvider D(TypeReference argType, TypeReference type, String tag);

    KodeinContainer K();

    Object i(TypeReference type, String tag);
}
