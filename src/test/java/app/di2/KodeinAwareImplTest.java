/*
 * Builds a Kodein container with an untagged and a tagged String instance and a factory from
 * String to Integer, wraps it in KodeinAwareImpl and checks that lookups match on type, tag and,
 * for factories, argument type. Missing combinations must throw Kodein.NotFoundException instead
 * of returning null.
 */
package app.di2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.TypeToken;
import com.github.salomonbrys.kodein.TypesKt;
import com.github.salomonbrys.kodein.bindings.FactoryBinding;
import com.github.salomonbrys.kodein.bindings.InstanceBinding;

import kotlin.Unit;

import org.junit.Test;

public class KodeinAwareImplTest {
    /**
     * These tokens are the lookup keys; a binding is found only with the same token and tag it was
     * bound with.
     */
    private static final TypeToken<String> STRING = TypesKt.TT(String.class);
    private static final TypeToken<Integer> INT = TypesKt.TT(Integer.class);
    private static final TypeToken<Long> LONG = TypesKt.TT(Long.class);

    private final KodeinAwareImpl kodein = new KodeinAwareImpl(Kodein.Companion.invoke(false, builder -> {
        builder.Bind(STRING, null, null).with(new InstanceBinding<>(STRING, "practice"));
        builder.Bind(STRING, "tag", null).with(new InstanceBinding<>(STRING, "tagged"));
        // The factory maps its String argument to its length, so "teeth" gives 5.
        builder.Bind(INT, null, null).with(new FactoryBinding<String, Integer>(STRING, INT, (k, text) -> text.length()));
        // The builder lambda is a Kotlin function returning Unit, so Java must return
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }).getContainer());

    @Test
    public void resolvesBindingsByTypeAndTag() {
        assertEquals("practice", kodein.Instance(STRING, null));
        assertEquals("tagged", kodein.Instance(STRING, "tag"));
        // The factory is looked up by its argument type and its result type.
        assertEquals(Integer.valueOf(5), kodein.Factory(STRING, INT, null).invoke("teeth"));
    }

    @Test
    public void missingBindingsThrow() {
        // No Long is bound, the tag "other" was never used, and the only factory takes a String,
        // so an Integer argument type finds nothing.
        assertThrows(Kodein.NotFoundException.class, () -> kodein.Instance(LONG, null));
        assertThrows(Kodein.NotFoundException.class, () -> kodein.Instance(STRING, "other"));
        assertThrows(Kodein.NotFoundException.class, () -> kodein.Factory(INT, INT, null));
    }
}
