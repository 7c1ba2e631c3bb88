/*
 * Two health service values, the type that AccountSource.getService returns.
 */
package app.model;

public enum HealthService {

    NHS,
    HSE;

}
