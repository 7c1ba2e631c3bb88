/*
 * Base for mode markers; mask 29 has bit 0x10 set, so ValueBase stores a null flag.
 */
package app.dental;

public abstract class ModeState extends ValueBase {
    public ModeState() {
        super((Boolean) null, 29);
    }
}
