/*
 * Same shape as the five-level schema handler, but with only two levels. The static block binds
 * TagMarker around a RegistrationAction(1), wraps that binding with index 2, binds it once more
 * and hands it to CommonUtils.copyMapUnmodifiable. handle checks its first argument and casts its
 * second to ActionContext.
 */
package app.util3;

import actions.ActionContext;
import app.action2.ActionHandler;

import app.domain.user.Codecs;

public final class SchemaHandlerB implements ActionHandler {
    public static final SchemaHandlerB INSTANCE = new SchemaHandlerB();

    static {
        CommonUtils.copyMapUnmodifiable(Codecs.bind(TagMarker.class, Codecs.withIndex(Codecs.bind(TagMarker.class, new RegistrationAction(1)), 2)));
    }

    @Override // actions.ActionHandler
    public final void handle(Object obj, Object obj2) {
        CommonUtils.checkIsNull(obj);
        ActionContext actionContext = (ActionContext) obj2;
        throw null;
    }
}
