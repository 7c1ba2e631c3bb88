/*
 * Registry contract that registers an encoder for a type and returns a ComponentProvider, so calls
 * can be chained.
 */
package registry;

import com.google.firebase.encoders.ObjectEncoder;

public interface ComponentProvider {
    ComponentProvider register(Class type, ObjectEncoder handler);
}
