/*
 * Sealed base for the Mouth, Mustard and Unknown variants. It stores a name and thirteen lazily
 * computed properties, each backed by a StatePredicate built with this instance and its own code
 * from 0 to 12. Each value is computed on the first getValue call and reused after that, and the
 * helpers below unwrap three of them into typed results.
 */
package avatar;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract sealed class MouthType permits Mouth, Mustard, Unknown {
    public final String name;
    public final Lazy enabled;
    public final Lazy special;
    public final Lazy mouth;
    public final Lazy open;
    public final Lazy closed;
    public final Lazy smile;
    public final Lazy tongue;
    public final Lazy teeth;
    public final Lazy lips;
    public final Lazy wide;
    public final Lazy flat;
    public final Lazy round;
    public final Lazy narrow;

    public MouthType(String name) {
        this.name = name;
        // The predicates receive this before the subclass constructor has run; LazyKt.lazy holds
        // off their work until the first getValue call.
        StatePredicate enabledSource = new StatePredicate(this, 6);
        this.enabled = LazyKt.lazy(enabledSource);
        StatePredicate specialSource = new StatePredicate(this, 2);
        this.special = LazyKt.lazy(specialSource);
        StatePredicate mouthSource = new StatePredicate(this, 1);
        this.mouth = LazyKt.lazy(mouthSource);
        StatePredicate openSource = new StatePredicate(this, 10);
        this.open = LazyKt.lazy(openSource);
        StatePredicate closedSource = new StatePredicate(this, 9);
        this.closed = LazyKt.lazy(closedSource);
        StatePredicate smileSource = new StatePredicate(this, 5);
        this.smile = LazyKt.lazy(smileSource);
        StatePredicate tongueSource = new StatePredicate(this, 7);
        this.tongue = LazyKt.lazy(tongueSource);
        StatePredicate teethSource = new StatePredicate(this, 8);
        this.teeth = LazyKt.lazy(teethSource);
        StatePredicate lipsSource = new StatePredicate(this, 3);
        this.lips = LazyKt.lazy(lipsSource);
        StatePredicate wideSource = new StatePredicate(this, 4);
        this.wide = LazyKt.lazy(wideSource);
        StatePredicate flatSource = new StatePredicate(this, 0);
        this.flat = LazyKt.lazy(flatSource);
        StatePredicate roundSource = new StatePredicate(this, 12);
        this.round = LazyKt.lazy(roundSource);
        StatePredicate narrowSource = new StatePredicate(this, 11);
        this.narrow = LazyKt.lazy(narrowSource);
    }

    public static final Mouth mouthOf(MouthType mouthType) {
        // Casts the mouth property to Mouth, so a value of another type throws ClassCastException.
        return (Mouth) mouthType.mouth.getValue();
    }

    public static final boolean isSpecial(MouthType mouthType) {
        // Unboxing throws NullPointerException if the special property yields null.
        return (Boolean) mouthType.special.getValue();
    }

    public final boolean isEnabled() {
        return (Boolean) this.enabled.getValue();
    }

    @Override
    public String toString() {
        // Variants without their own toString print their simple class name, such as Unknown;
        // Mouth overrides this.
        return this.getClass().getSimpleName();
    }
}
