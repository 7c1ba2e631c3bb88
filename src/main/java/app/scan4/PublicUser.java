package app.scan4;

/**
 * A patient, guardian or doctor as an event or message names them. role: 1 doctor, 2 patient,
 * 3 guardian, 4 unknown. relatedProfileId holds the avatar URL.
 */
public final class PublicUser extends ListItem {
    public final int id;
    public final String firstName;
    public final String lastName;
    public final String key;
    public final String profileId;
    public final String email;
    public final String relatedProfileId;
    public final int role;

    public PublicUser(int position, int id, String firstName, String lastName, String key, String profileId,
            String email, String relatedProfileId, int role) {
        super(position, 1);
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.key = key;
        this.profileId = profileId;
        this.email = email;
        this.relatedProfileId = relatedProfileId;
        this.role = role;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKey() {
        return key;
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

    @Override
    public int getViewType() {
        return userType;
    }

    @Override
    public String getTitle() {
        return key;
    }

    @Override
    public int getSpanCount() {
        return position;
    }
}
