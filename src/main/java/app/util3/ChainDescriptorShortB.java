/*
 * Singleton action handler; class loading runs the static initializer once, which passes a
 * Codecs-built value to CommonUtils.copyMapUnmodifiable, and handle checks the target through
 * CommonUtils.checkIsNull before casting the context.
 */
package app.util3;

import app.domain.user.Codecs;
import app.handlers.ActionContext;
import app.handlers.ActionHandler;

public final class ChainDescriptorShortB implements ActionHandler {
    public static final ChainDescriptorShortB INSTANCE = new ChainDescriptorShortB();

    static {
        Class<FragmentContainer> containerClass = FragmentContainer.class;
        // RegistrationAction(1) is annotated with FragmentContainer, tagged 2 and annotated once
        // more.
        CommonUtils.copyMapUnmodifiable(Codecs.annotate(FragmentContainer.class,
                Codecs.withTag(Codecs.annotate(containerClass, new RegistrationAction(1)), 2)));
    }

    @Override
    public final void handle(final Object target, final Object context) {
        CommonUtils.checkIsNull(target);
        // A context that is not an ActionContext fails here with ClassCastException.
        final ActionContext actionContext = (ActionContext) context;
        throw null;
    }
}
