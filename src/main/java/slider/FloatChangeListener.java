/*
 * Callback for a change of a float value, given a source object and a boolean flag.
 */
package slider;

public interface FloatChangeListener {
  void onValueChanged(Object o, float v, boolean bl);
}
