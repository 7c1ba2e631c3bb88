package animation;

/**
 * Folds one more int field into a data class hash: (hash + field) * multiplier.
 */
public final class FieldHelper {
    private FieldHelper() {
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /**
     * Name of a stored assistance code: 1 Mirror, 2 NoMirror, 3 None.
     */
    public static String assistanceName(int assistance) {
        switch (assistance) {
            case 1:
                return "Mirror";
            case 2:
                return "NoMirror";
            case 3:
                return "None";
            default:
                throw new IllegalArgumentException("Unknown assistance " + assistance);
        }
    }

    /**
     * Stored name of a user kind (UserInfoMapper.fromDto parses it back): 1 public, 2 staff,
     * 3 service.
     */
    public static String typeName(int userType) {
        switch (userType) {
            case 1:
                return "public";
            case 2:
                return "staff";
            case 3:
                return "service";
            default:
                throw new IllegalArgumentException("Unknown user type " + userType);
        }
    }

    /**
     * Stored label of an event review status code (EventMapper reads it back): 1 todo, 2 loading,
     * 3 done, 4 processed.
     */
    public static String toLabel(int status) {
        switch (status) {
            case 1:
                return "todo";
            case 2:
                return "loading";
            case 3:
                return "done";
            case 4:
                return "processed";
            default:
                throw new IllegalArgumentException("Unknown review status " + status);
        }
    }

    /**
     * An event review status as a notification prints it: its stored label, "null" for none (0).
     */
    public static String nameOf(int status) {
        return status == 0 ? "null" : toLabel(status);
    }

    /**
     * Inverse of assistanceName.
     */
    public static int parseAssistance(String name) {
        switch (name) {
            case "Mirror":
                return 1;
            case "NoMirror":
                return 2;
            case "None":
                return 3;
            default:
                throw new IllegalArgumentException("No assistance named " + name);
        }
    }

    /**
     * Stored name of a scan type: 1 REGULAR (the column default), 2 COMFORT (a scan that the
     * patient asks for, as the backend's photoset types "regular" and "comfort" say).
     */
    public static String typeToString(int type) {
        switch (type) {
            case 1:
                return "REGULAR";
            case 2:
                return "COMFORT";
            default:
                throw new IllegalArgumentException("Unknown scan type " + type);
        }
    }

    /**
     * Inverse of typeToString.
     */
    public static int typeFromString(String name) {
        switch (name) {
            case "REGULAR":
                return 1;
            case "COMFORT":
                return 2;
            default:
                throw new IllegalArgumentException("No scan type named " + name);
        }
    }

    /**
     * A scan type as printed; codes without a name print "null".
     */
    public static String typeLabel(int type) {
        return type == 1 || type == 2 ? typeToString(type) : "null";
    }
    /**
     * Stored name of an appliance type code: 1 Aligner, 2 Removable, 3 Buccal.
     */
    public static String encodeApplianceType(int type) {
        return app.domain.user.Codecs.applianceTypeName(type);
    }

    /**
     * Inverse of encodeApplianceType; an unknown name gives 0, no appliance type.
     */
    public static int decodeApplianceType(String name) {
        for (int type = 1; type <= 3; type++) {
            if (name.equals(app.domain.user.Codecs.applianceTypeName(type))) {
                return type;
            }
        }
        return 0;
    }
}
