/*
 * Singleton action handler whose static initializer runs once, when the class first loads, and
 * passes a deeply nested value built through Codecs to CommonUtils.copyMapUnmodifiable. handle
 * first passes the target to CommonUtils.checkIsNull, then casts the context to ActionContext.
 */
package app.util3;

import app.domain.user.Codecs;
import app.handlers.ActionContext;
import app.handlers.ActionHandler;

public final class ChainDescriptorLong implements ActionHandler {
    public static final ChainDescriptorLong INSTANCE = new ChainDescriptorLong();

    static {
        Class<FragmentContainer> containerClass = FragmentContainer.class;
        Class<FragmentContainer> containerClass1 = FragmentContainer.class;
        Class<FragmentContainer> containerClass2 = FragmentContainer.class;
        Class<FragmentContainer> containerClass3 = FragmentContainer.class;
        // The nesting is built inside out: RegistrationAction(1) is annotated with
        // FragmentContainer and tagged 2, and the same annotate-then-tag step repeats for tags 3,
        // 4 and 5 before one last annotate wraps the whole.
        CommonUtils.copyMapUnmodifiable(Codecs.annotate(FragmentContainer.class,
                Codecs.withTag(Codecs.annotate(containerClass3,
                Codecs.withTag(Codecs.annotate(containerClass2, Codecs.withTag(Codecs.annotate(containerClass1,
                Codecs.withTag(Codecs.annotate(containerClass, new RegistrationAction(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void handle(final Object target, final Object context) {
        CommonUtils.checkIsNull(target);
        // The cast throws ClassCastException when context is not an ActionContext.
        final ActionContext actionContext = (ActionContext) context;
        throw null;
    }
}
