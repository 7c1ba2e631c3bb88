/*
 * Adapts a g0_2 to the MeasurementApi interface. Every method except getMaxUserProperties and
 * getConditionalUserProperties, which call the delegate's a and c directly, builds an object from
 * its arguments and passes it to delegate.d. The five single-value queries all build an n0_2 and
 * differ only in its integer argument, and beginSession and endSession differ only in the m0_2
 * integer. Query methods also pass a fresh Q_2, then read the answer back from it with d and a
 * numeric argument and cast it with Q_2.e to the expected type.
 */
package app.analytics;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.p0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.tasks.MeasurementApi;

public final class AnalyticsBridge implements MeasurementApi {
  /**
   * Shared by every call; the bridge keeps no state of its own beyond this reference.
   */
  public final g0_2 delegate;

  public AnalyticsBridge(final g0_2 delegate) {
      this.delegate=delegate;
  }

  @Override
  public final void logEvent(String origin, String name, Bundle params) {
      final g0_2 delegate=this.delegate;
      // getClass() throws NullPointerException on a null delegate, so a bridge built with null
      // fails here before any object is passed on.
      delegate.getClass();
      delegate.d(new j0_2(delegate, origin, name, params, 1));
  }

  @Override
  public final int getMaxUserProperties(String origin) {
    return this.delegate.a(origin);
  }

  @Override
  public final void beginSession(String name) {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      delegate.d(new m0_2(delegate, name, 0));
  }

  @Override
  public final void endSession(String name) {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      delegate.d(new m0_2(delegate, name, 1));
  }

  @Override
  public final java.util.Map getUserProperties( final String origin,  final String prefix, final boolean includeInternal) {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      final Q_2 result=new Q_2();
      delegate.d(new i0_2(delegate, origin, prefix, includeInternal, result));
      // The argument here is 5000, ten times the 500 that most of the single-value queries pass.
      final BaseBundle userProperties=result.d(5000L);
      final Map<String, Object> map;
      // A null or empty result yields the immutable Collections.emptyMap(), so callers must not
      // add to the returned map.
      if (userProperties != null && userProperties.size() != 0) {
          map=new HashMap<>(userProperties.size());
          for (final String s : userProperties.keySet()) {
              final Object value = userProperties.get(s);
              // Only Double, Long and String values are copied; for a result holding {count: 3L,
              // flag: true} the returned map is {count: 3L}.
              if (value instanceof Double || value instanceof Long || value instanceof String) {
                  map.put(s, value);
              }
          }
      }
      else {
          map = Collections.emptyMap();
      }
      return map;
  }

  @Override
  public final String getAppInstanceId() {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      final Q_2 result=new Q_2();
      delegate.d(new n0_2(delegate, result, 2));
      return (String) Q_2.e(result.d(500L), String.class);
  }

  @Override
  public final void setConsentDefaults(final Bundle bundle) {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      delegate.d(new h0_2(delegate, bundle, 0));
  }

  @Override
  public final String getAppIdOrigin() {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      final Q_2 result=new Q_2();
      delegate.d(new n0_2(delegate, result, 4));
      return (String) Q_2.e(result.d(500L), String.class);
  }

  @Override
  public final void setUserProperty(String origin, String name, Bundle params) {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      delegate.d(new p0_2(delegate, origin, name, params, true));
  }

  @Override
  public final long generateEventId() {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      Q_2 result=new Q_2();
      delegate.d(new n0_2(delegate, result, 3));
      Long value=(Long)Q_2.e(result.d(500L), Long.class);
      long eventId;
      if (value == null) {
         // No id from the service: derive one locally from the clock and a counter.
         long nanoTime = System.nanoTime();
         delegate.b.getClass();
         long seed = nanoTime ^ System.currentTimeMillis();
         // The seed mixes the monotonic nanoTime with wall-clock millis, and the pre-incremented
         // delegate.f is added so two calls that happen to get the same seed still return
         // different ids; the long addition wraps silently on overflow.
         eventId = (new Random(seed)).nextLong() + ++delegate.f;
      } else {
         eventId = value;
      }

      return eventId;
  }

  @Override
  public final String getCurrentScreenName() {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      final Q_2 result=new Q_2();
      delegate.d(new n0_2(delegate, result, 0));
      // Passes 50, a tenth of the 500 used by the other single-string queries.
      return (String) Q_2.e(result.d(50L), String.class);
  }

  @Override
  public final java.util.List getConditionalUserProperties(String name, String prefix) {
    return this.delegate.c(name, prefix);
  }

  @Override
  public final String getGmpAppId() {
      final g0_2 delegate=this.delegate;
      delegate.getClass();
      final Q_2 result=new Q_2();
      delegate.d(new n0_2(delegate, result, 1));
      return (String) Q_2.e(result.d(500L), String.class);
  }
}
