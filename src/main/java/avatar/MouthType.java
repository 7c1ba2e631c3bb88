package avatar;

/**
 * Each property wraps a StatePredicate built with this instance and its own selector number, and
 * each number from 0 to 12 is used exactly once.
 */
public abstract class MouthType {
    public final String name;
    public final le.n_2 enabled;
    public final le.n_2 special;
    public final le.n_2 mouth;
    public final le.n_2 open;
    public final le.n_2 closed;
    public final le.n_2 smile;
    public final le.n_2 tongue;
    public final le.n_2 teeth;
    public final le.n_2 lips;
    public final le.n_2 wide;
    public final le.n_2 flat;
    public final le.n_2 round;
    public final le.n_2 narrow;

    public MouthType(String name) {
        this.name = name;
        // These are created inside the base constructor, before subclass fields such as Mouth's
        // aligner are assigned.
        StatePredicate enabledSource = new StatePredicate(this, 6);
        this.enabled = new le.n_2(enabledSource);
        StatePredicate specialSource = new StatePredicate(this, 2);
        this.special = new le.n_2(specialSource);
        StatePredicate mouthSource = new StatePredicate(this, 1);
        this.mouth = new le.n_2(mouthSource);
        StatePredicate openSource = new StatePredicate(this, 10);
        this.open = new le.n_2(openSource);
        StatePredicate closedSource = new StatePredicate(this, 9);
        this.closed = new le.n_2(closedSource);
        StatePredicate smileSource = new StatePredicate(this, 5);
        this.smile = new le.n_2(smileSource);
        StatePredicate tongueSource = new StatePredicate(this, 7);
        this.tongue = new le.n_2(tongueSource);
        StatePredicate teethSource = new StatePredicate(this, 8);
        this.teeth = new le.n_2(teethSource);
        StatePredicate lipsSource = new StatePredicate(this, 3);
        this.lips = new le.n_2(lipsSource);
        StatePredicate wideSource = new StatePredicate(this, 4);
        this.wide = new le.n_2(wideSource);
        StatePredicate flatSource = new StatePredicate(this, 0);
        this.flat = new le.n_2(flatSource);
        StatePredicate roundSource = new StatePredicate(this, 12);
        this.round = new le.n_2(roundSource);
        StatePredicate narrowSource = new StatePredicate(this, 11);
        this.narrow = new le.n_2(narrowSource);
    }

    /**
     * The mouth value must be a Mouth, or the cast throws ClassCastException.
     */
    public static final Mouth mouthOf(MouthType mouthType) {
        return (Mouth) mouthType.mouth.getValue();
    }

    /**
     * Unboxing a null special value would throw NullPointerException.
     */
    public static final boolean isSpecial(MouthType mouthType) {
        return (Boolean) mouthType.special.getValue();
    }

    public final boolean isEnabled() {
        return (Boolean) this.enabled.getValue();
    }

    @Override
    public String toString() {
        // Returns the runtime class name rather than name, so Mustard prints "Mustard".
        return this.getClass().getSimpleName();
    }
}
