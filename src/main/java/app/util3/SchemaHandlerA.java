/*
 * Loads the class with one shared INSTANCE, and its static block runs once at that time. The block
 * nests five Codecs.bind calls on TagMarker around a RegistrationAction(1), wrapping each inner
 * result in Codecs.withIndex with indices 2 to 5, and passes the outer binding to
 * CommonUtils.copyMapUnmodifiable. handle checks its first argument with CommonUtils.checkIsNull
 * and casts its second to ActionContext.
 */
package app.util3;

import actions.ActionContext;
import app.action2.ActionHandler;

import app.domain.user.Codecs;

public final class SchemaHandlerA implements ActionHandler {
    public static final SchemaHandlerA INSTANCE = new SchemaHandlerA();

    static {
        // The innermost binding wraps RegistrationAction(1), and each outer level adds the next
        // index. The result of copyMapUnmodifiable is not stored.
        CommonUtils.copyMapUnmodifiable(Codecs.bind(TagMarker.class, Codecs.withIndex(Codecs.bind(TagMarker.class, Codecs.withIndex(Codecs.bind(TagMarker.class, Codecs.withIndex(Codecs.bind(TagMarker.class, Codecs.withIndex(Codecs.bind(TagMarker.class, new RegistrationAction(1)), 2)), 3)), 4)), 5)));
    }

    @Override // actions.ActionHandler
    public final void handle(Object obj, Object obj2) {
        CommonUtils.checkIsNull(obj);
        ActionContext actionContext = (ActionContext) obj2;
        throw null;
    }
}
