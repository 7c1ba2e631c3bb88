/*
 * Abstract guide base for parcelable guide states such as NumberListPair and UriFlagParcel; it
 * adds no members.
 */
package app.tutorial2;

public abstract class ParcelableGuide extends GuideBase {
}
