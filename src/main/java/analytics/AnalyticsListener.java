/*
 * Receives what the tracker sends: one callback each for a user property, a named event with its
 * map, a click, a screen view and a changed value.
 */
package analytics;

import android.app.Activity;

import java.util.Map;

public interface AnalyticsListener {

    void trackProperty(String key, String value);

    void trackEventWithMap(String id, Map<String, Object> values);

    void trackClick(String screenName, String elementName, String actionName);

    void trackScreen(Activity activity, String screenName);

    void trackValueModified(int newValue, String screenName, String valueModifiedName);
}
