/*
 * Abstract scan event base that also takes on the Parcelable contract.
 */
package app.tutorial2;

import android.os.Parcelable;

import app.storage.ScanEventBase;

public abstract class TimedEventBase extends ScanEventBase implements Parcelable {
}
