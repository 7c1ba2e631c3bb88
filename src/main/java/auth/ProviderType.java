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
    Unknown
}
