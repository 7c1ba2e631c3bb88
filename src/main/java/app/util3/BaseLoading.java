package app.util3;

/**
 * Base of the outcome and loading-state values (Passphrase and PassphraseFailure, the events'
 * loading states); subclasses carry their own data.
 */
public abstract class BaseLoading {
}
