/*
 * Singleton handler whose static block builds a three-level binding at class load. TagMarker is
 * bound around RegistrationAction(1) and wrapped with indices 2 and 3, then the result goes
 * through CommonUtils.copyMapUnmodifiable. handle null-checks its first argument and casts the
 * second to ActionContext.
 */
package app.util3;

import actions.ActionContext;
import app.action2.ActionHandler;

import app.domain.user.Codecs;

public final class SchemaHandlerD implements ActionHandler {
    public static final SchemaHandlerD INSTANCE = new SchemaHandlerD();

    static {
        CommonUtils.copyMapUnmodifiable(Codecs.bind(TagMarker.class, Codecs.withIndex(Codecs.bind(TagMarker.class, Codecs.withIndex(Codecs.bind(TagMarker.class, new RegistrationAction(1)), 2)), 3)));
    }

    @Override // actions.ActionHandler
    public final void handle(Object obj, Object obj2) {
        CommonUtils.checkIsNull(obj);
        ActionContext actionContext = (ActionContext) obj2;
        throw null;
    }
}
