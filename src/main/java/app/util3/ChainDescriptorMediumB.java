/*
 * Singleton action handler whose static initializer runs once on class load, nesting
 * RegistrationAction(1) through Codecs annotate and withTag calls and passing the result to
 * CommonUtils.copyMapUnmodifiable. handle passes the target to CommonUtils.checkIsNull and casts
 * the context to ActionContext.
 */
package app.util3;

import app.domain.user.Codecs;
import app.handlers.ActionContext;
import app.handlers.ActionHandler;

public final class ChainDescriptorMediumB implements ActionHandler {
    public static final ChainDescriptorMediumB INSTANCE = new ChainDescriptorMediumB();

    static {
        Class<FragmentContainer> containerClass = FragmentContainer.class;
        Class<FragmentContainer> containerClass1 = FragmentContainer.class;
        // Built from the innermost call outward: annotate, tag 2, annotate, tag 3, annotate.
        CommonUtils.copyMapUnmodifiable(Codecs.annotate(FragmentContainer.class,
                Codecs.withTag(Codecs.annotate(containerClass1,
                Codecs.withTag(Codecs.annotate(containerClass, new RegistrationAction(1)), 2)), 3)));
    }

    @Override
    public final void handle(final Object target, final Object context) {
        CommonUtils.checkIsNull(target);
        // A non-ActionContext context fails with ClassCastException.
        final ActionContext actionContext = (ActionContext) context;
        throw null;
    }
}
