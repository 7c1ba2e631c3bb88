/*
 * Action handler singleton whose class loading builds a nested chain of field annotation
 * descriptors, and whose apply calls checkValue on its input and casts the context.
 */
package app.dispatch6;

import encoding.ActionContext;
import encoding.ActionHandler;
import support.FieldBuilders;

public final class RegisteredChainA implements ActionHandler {
    /**
     * Created before the static block runs, since static initializers run in textual order.
     */
    public static final RegisteredChainA INSTANCE = new RegisteredChainA();

    static {
        Class<FieldAnnotation> firstType = FieldAnnotation.class;
        Class<FieldAnnotation> secondType = FieldAnnotation.class;
        Class<FieldAnnotation> thirdType = FieldAnnotation.class;
        Class<FieldAnnotation> fourthType = FieldAnnotation.class;
        Class<FieldAnnotation> fifthType = FieldAnnotation.class;
        // Starts from FieldAnnotationImpl(1) and wraps it alternately with withProperty and
        // withTag, tags rising from 2 to 6 outward.
        FieldBuilders.build(FieldBuilders.withProperty(FieldAnnotation.class,
                FieldBuilders.withTag(FieldBuilders.withProperty(fifthType,
                FieldBuilders.withTag(FieldBuilders.withProperty(fourthType,
                FieldBuilders.withTag(FieldBuilders.withProperty(thirdType, FieldBuilders.withTag(FieldBuilders.withProperty(secondType, FieldBuilders.withTag(FieldBuilders.withProperty(firstType, new FieldAnnotationImpl(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void apply(Object value, Object context) {
        FieldBuilders.checkValue(value);
        ActionContext actionContext = (ActionContext) context;
        // Always throws; the value is not encoded here.
        throw null;
    }
}
