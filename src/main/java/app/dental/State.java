/*
 * An empty Parcelable base, extended here by the Appliance2, Closed2, Occlusal2 and Open2
 * singletons.
 */
package app.dental;

public abstract class State extends ParcelableBase {
}
