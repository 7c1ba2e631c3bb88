package registry;

import M8.d_2;

public interface ComponentProvider {
    /**
     * Returns a ComponentProvider so registrations can be chained.
     */
    ComponentProvider register(Class type, d_2 handler);
}
