/*
 * Exposes an optional event scan id; the boxed Integer allows null.
 */
package app.scan4;

public interface HasEventScanId {
  Integer getEventScanId();
}
