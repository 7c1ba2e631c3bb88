/*
 * MouthType variant with no fields of its own, offered as the shared INSTANCE.
 */
package avatar;

public final class Unknown
extends MouthType {
    public static final Unknown INSTANCE = new Unknown("unknown");

    public Unknown(String string) {
        super(string);
    }
}
