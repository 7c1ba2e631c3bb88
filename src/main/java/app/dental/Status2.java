/*
 * Empty abstract base under ParcelableBase, extended by Appliance, Closed, Occlusal and Open.
 */
package app.dental;

public abstract class Status2 extends ParcelableBase {
}
