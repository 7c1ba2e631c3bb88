/*
 * Single-method contract reporting whether a source counts as ScanboxPro.
 */
package app.tutorial2;

public interface ScanFlagSource {
   boolean isScanboxPro();
}
