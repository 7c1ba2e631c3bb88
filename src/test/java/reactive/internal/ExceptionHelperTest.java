/*
 * Checks how ExceptionHelper gathers errors in an AtomicReference: the first is stored as it is, a
 * later one is combined with it into a CompositeException, and takeTerminal hands over what was
 * gathered and closes the reference to further errors.
 */
package reactive.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ExceptionHelperTest {
    @Test
    public void errorsAreCombinedUntilTerminated() {
        AtomicReference<Throwable> ref = new AtomicReference<>();
        IllegalStateException first = new IllegalStateException("a");
        IllegalArgumentException second = new IllegalArgumentException("b");
        assertTrue(ExceptionHelper.addThrowable(ref, first));
        assertSame(first, ref.get());
        assertTrue(ExceptionHelper.addThrowable(ref, second));
        // The second add replaces the single error with a composite holding both.
        CompositeException both = (CompositeException) ref.get();
        assertEquals(2, both.size());

        assertSame(both, ExceptionHelper.takeTerminal(ref));
        // After takeTerminal the reference holds TERMINATED, so further adds are refused with
        // false.
        assertFalse(ExceptionHelper.addThrowable(ref, new RuntimeException()));
        // A second take finds the reference already terminated.
        assertSame(ExceptionHelper.TERMINATED, ExceptionHelper.takeTerminal(ref));
    }
}
