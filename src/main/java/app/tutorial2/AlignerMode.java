/*
 * Mode value that forwards its boolean to FlagBase; ON and OFF are shared, ready-made instances.
 */
package app.tutorial2;

public final class AlignerMode extends FlagBase {

    public static final AlignerMode ON = new AlignerMode(false);

    public static final AlignerMode OFF = new AlignerMode(false);

    public AlignerMode(boolean flag) {
        super(flag);
    }
}
