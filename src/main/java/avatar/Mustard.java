/*
 * MouthType variant with no fields of its own, offered as the shared INSTANCE.
 */
package avatar;

public final class Mustard
extends MouthType {
    public static final Mustard INSTANCE = new Mustard("moutarde");

    public Mustard(String string) {
        super(string);
    }
}
