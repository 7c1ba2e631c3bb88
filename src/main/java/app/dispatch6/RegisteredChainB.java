/*
 * Singleton action handler whose class loading builds a two-layer field annotation chain; apply
 * calls checkValue and casts the context before throwing.
 */
package app.dispatch6;

import encoding.ActionContext;
import encoding.ActionHandler;
import support.FieldBuilders;

public final class RegisteredChainB implements ActionHandler {
    public static final RegisteredChainB INSTANCE = new RegisteredChainB();

    static {
        Class<FieldAnnotation> firstType = FieldAnnotation.class;
        // FieldAnnotationImpl(1) gets one property layer, tag 2, and an outer property layer.
        FieldBuilders.build(FieldBuilders.withProperty(FieldAnnotation.class, FieldBuilders.withTag(FieldBuilders.withProperty(firstType, new FieldAnnotationImpl(1)), 2)));
    }

    @Override
    public final void apply(Object value, Object context) {
        FieldBuilders.checkValue(value);
        ActionContext actionContext = (ActionContext) context;
        // Always throws; the value is not encoded here.
        throw null;
    }
}
