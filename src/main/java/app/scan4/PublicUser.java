package app.scan4;

/**
 * A patient, guardian or doctor as an event or message names them. role: 1 doctor, 2 patient,
 * 3 guardian, 4 unknown. relatedProfileId holds the avatar URL.
 */
public final class PublicUser extends User {
    public final String firstName;
    public final String lastName;
    public final String profileId;
    public final String email;
    public final String relatedProfileId;
    public final int role;

    public PublicUser(int position, int id, String firstName, String lastName, String key, String profileId,
            String email, String relatedProfileId, int role) {
        super(position, 1, id, key);
        this.firstName = firstName;
        this.lastName = lastName;
        this.profileId = profileId;
        this.email = email;
        this.relatedProfileId = relatedProfileId;
        this.role = role;
    }

    public String getDisplayName() {
        return key;
    }

    public String getPhotoUrl() {
        return relatedProfileId;
    }

    public String getPictureUrl() {
        return relatedProfileId;
    }
}
