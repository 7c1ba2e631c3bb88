/*
 * Single-method callback interface; implementations receive each ListenerResult through onResult.
 */
package app.listener;

public interface Listener {

    void onResult(ListenerResult result);
}
