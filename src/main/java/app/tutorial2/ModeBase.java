/*
 * Abstract mode type that inherits the false isScanboxPro answer and simple-name toString from
 * NoFlagBase2.
 */
package app.tutorial2;

public abstract class ModeBase extends NoFlagBase2 {
}
