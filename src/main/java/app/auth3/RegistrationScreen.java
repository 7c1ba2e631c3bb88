package app.auth3;

/**
 * Marker subtype of LoginDestination that declares no members of its own.
 */
public interface RegistrationScreen extends LoginDestination {
}
