/*
 * An interface extending Listener whose single method, handle, receives an AccountSource.
 */
package app.action2;

import app.model.AccountSource;

public abstract interface ActionHandler extends Listener {
    void handle(AccountSource accountSource);
}
