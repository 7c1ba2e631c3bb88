/*
 * Singleton action handler that builds a field annotation chain with tags 2 and 3 at class load;
 * apply calls checkValue, casts the context and throws.
 */
package app.dispatch6;

import encoding.ActionContext;
import encoding.ActionHandler;
import support.FieldBuilders;

public final class RegisteredChainE implements ActionHandler {
    public static final RegisteredChainE INSTANCE = new RegisteredChainE();

    static {
        Class<FieldAnnotation> firstType = FieldAnnotation.class;
        Class<FieldAnnotation> secondType = FieldAnnotation.class;
        // Innermost is FieldAnnotationImpl(1); each tag layer sits between two withProperty
        // layers.
        FieldBuilders.build(FieldBuilders.withProperty(FieldAnnotation.class, FieldBuilders.withTag(FieldBuilders.withProperty(secondType, FieldBuilders.withTag(FieldBuilders.withProperty(firstType, new FieldAnnotationImpl(1)), 2)), 3)));
    }

    @Override
    public final void apply(Object value, Object context) {
        FieldBuilders.checkValue(value);
        ActionContext actionContext = (ActionContext) context;
        // Always throws; the value is not encoded here.
        throw null;
    }
}
