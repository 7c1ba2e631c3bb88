package auth;

/**
 * Unknown is the last constant, so adding values before it changes its ordinal.
 */
public enum ProviderType {
    JalraRix,
    JalraRixEurope1,
    JalraRixEurope2,
    JalraRixJapan1,
    JalraRixApac1,
    DenToGo,
    SmileDoctors,
    Candid,
    Aspen,
    Unknown,
    // Sign-in platforms of the Keycloak provider (GuardianPatientListPresenter reloads on them);
    // placed after Unknown so the ordinals above stay as they were.
    KEYCLOAK,
    KEYCLOAK_SESSION
}
