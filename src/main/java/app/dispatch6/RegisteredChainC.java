/*
 * Singleton action handler that builds a field annotation chain at class load; apply runs
 * checkValue and the context cast, then throws.
 */
package app.dispatch6;

import encoding.ActionContext;
import encoding.ActionHandler;
import support.FieldBuilders;

public final class RegisteredChainC implements ActionHandler {
    public static final RegisteredChainC INSTANCE = new RegisteredChainC();

    static {
        Class<FieldAnnotation> firstType = FieldAnnotation.class;
        Class<FieldAnnotation> secondType = FieldAnnotation.class;
        Class<FieldAnnotation> thirdType = FieldAnnotation.class;
        Class<FieldAnnotation> fourthType = FieldAnnotation.class;
        // Nesting starts from FieldAnnotationImpl(1) and adds a withProperty then a withTag per
        // level, tags 2 through 5, with a final withProperty outermost.
        FieldBuilders.build(FieldBuilders.withProperty(FieldAnnotation.class,
                FieldBuilders.withTag(FieldBuilders.withProperty(fourthType,
                FieldBuilders.withTag(FieldBuilders.withProperty(thirdType, FieldBuilders.withTag(FieldBuilders.withProperty(secondType, FieldBuilders.withTag(FieldBuilders.withProperty(firstType, new FieldAnnotationImpl(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void apply(Object value, Object context) {
        FieldBuilders.checkValue(value);
        // A context that is not an ActionContext fails here with ClassCastException.
        ActionContext actionContext = (ActionContext) context;
        // Always throws; the value is not encoded here.
        throw null;
    }
}
