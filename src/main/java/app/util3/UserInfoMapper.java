/*
 * Converts between the three in-memory user kinds (PublicUser, StaffUser, ServiceUser) and the
 * flat DBUserInfo record, in both directions. Kind and role travel as fixed strings: "doctor",
 * "patient", "guardian" and "unknown" for public users, and "practiceEmployee", "dsoEmployee" and
 * "unknown" for staff. fromDto parses exactly the strings toDto writes, so a role keeps its code
 * over a round trip: for example, public role 2 becomes "patient" and parses back to 2. Both
 * methods are static and keep no state.
 */
package app.util3;

import app.db.DBUserInfo;

import app.scan4.ListItem;
import app.scan4.PublicUser;
import app.scan4.ServiceUser;
import app.scan4.StaffUser;

import animation.FieldHelper;

import app.scan.ui3.IntHasher;

import resources.cache.UnreachableBranchException;

public abstract class UserInfoMapper {
    /**
     * The instanceof checks pick the branch. Id, key and the type name from FieldHelper.typeName
     * are read the same way for every kind; the role and profile fields depend on the subtype.
     */
    public static final DBUserInfo toDto(ListItem listItem) {
        String typeName;
        String typeName2;
        boolean z = listItem instanceof PublicUser;
        int userType = listItem.userType;
        if (z) {
            int i = listItem.getId();
            String strR = listItem.getKey();
            String typeName3 = FieldHelper.typeName(userType);
            PublicUser publicUser = (PublicUser) listItem;
            int position2 = listItem.getPosition();
            int iM = publicUser.role;
            // Maps the numeric public role to its stored name; codes 1 to 4 are the only accepted
            // values.
            if (iM == 1) {
                typeName2 = "doctor";
            } else if (iM == 2) {
                typeName2 = "patient";
            } else if (iM == 3) {
                typeName2 = "guardian";
            } else if (iM == 4) {
                typeName2 = "unknown";
            } else {
                throw null;
            }
            String str4 = publicUser.profileId;
            String str5 = publicUser.relatedProfileId;
            String str = publicUser.firstName;
            String str2 = publicUser.lastName;
            String str3 = publicUser.email;
            // Public users fill every column, including both profile ids and the role name.
            return new DBUserInfo(i, strR, typeName3, str, str2, str3, position2, str4, str5, typeName2);
        }
        // Anything that is neither PublicUser, ServiceUser nor StaffUser is rejected here, and the
        // message includes the item's string form.
        if (!(listItem instanceof ServiceUser)) {
            if (!(listItem instanceof StaffUser)) {
                throw new IllegalStateException(("Unknown userInfo type : " + listItem).toString());
            }
            int i2 = listItem.getId();
            String strR2 = listItem.getKey();
            String typeName4 = FieldHelper.typeName(userType);
            StaffUser staffUser = (StaffUser) listItem;
            int position3 = listItem.getPosition();
            int iM2 = staffUser.role;
            // Staff role codes 1 to 3 map to their names; staff rows have no profile ids, so those
            // two columns are passed as null.
            if (iM2 == 1) {
                typeName = "practiceEmployee";
            } else if (iM2 == 2) {
                typeName = "dsoEmployee";
            } else {
                if (iM2 != 3) {
                    throw null;
                }
                typeName = "unknown";
            }
            String str6 = staffUser.firstName;
            String str7 = staffUser.lastName;
            String str8 = staffUser.email;
            return new DBUserInfo(i2, strR2, typeName4, str6, str7, str8, position3, null, null, typeName);
        }
        // Service users carry only id, key and type. Names, email, both profile ids and role are
        // null, and position is stored as -1.
        int i3 = listItem.getId();
        String strR3 = listItem.getKey();
        String typeName5 = FieldHelper.typeName(userType);
        return new DBUserInfo(i3, strR3, typeName5, null, null, null, -1, null, null, null);
    }

    /**
     * Parses the type string into code 1 (public), 2 (staff) or 3 (service), turns that code into
     * an index with IntHasher.ordinal, and builds the user kind for index 0, 1 or 2. Any other
     * index throws UnreachableBranchException.
     */
    public static final ListItem fromDto(DBUserInfo userInfo) {
        int typeCode;
        int typeCode2;
        String type = userInfo.getType();
        // A null type fails fast with NullPointerException rather than matching no case; an
        // unrecognised type throws IllegalArgumentException naming the value.
        if (type == null) {
            throw new NullPointerException("Name is null");
        }
        if (type.equals("public")) {
            typeCode = 1;
        } else if (type.equals("staff")) {
            typeCode = 2;
        } else {
            if (!type.equals("service")) {
                throw new IllegalArgumentException("No enum constant com.h43.jalrarix.data.scanevent.UserType.".concat(type));
            }
            typeCode = 3;
        }
        int iM = IntHasher.ordinal(typeCode);
        String role = userInfo.getRole();
        String lastName = userInfo.getLastname();
        String firstName = userInfo.getFirstname();
        // Role is null-checked only in the public and staff branches, because a service user reads
        // no role.
        if (iM == 0) {
            String profileId = userInfo.getProfileId();
            if (role == null) {
                throw new NullPointerException("Name is null");
            }
            if (role.equals("doctor")) {
                typeCode2 = 1;
            } else if (role.equals("patient")) {
                typeCode2 = 2;
            } else if (role.equals("guardian")) {
                typeCode2 = 3;
            } else {
                if (!role.equals("unknown")) {
                    throw new IllegalArgumentException("No enum constant com.h43.jalrarix.data.scanevent.PublicUserRole.".concat(role));
                }
                typeCode2 = 4;
            }
            // The rebuilt PublicUser takes its second value from the account persistence id and
            // also reads full name and avatar URL. The related profile id that toDto writes is not
            // read back.
            return new PublicUser(userInfo.getId(), userInfo.getAccountPersistenceId(), firstName, lastName, userInfo.getFullname(), profileId, userInfo.getEmail(), userInfo.getAvatarUrl(), typeCode2);
        }
        if (iM == 1) {
            if (role == null) {
                throw new NullPointerException("Name is null");
            }
            int role2;
            if (role.equals("practiceEmployee")) {
                role2 = 1;
            } else if (role.equals("dsoEmployee")) {
                role2 = 2;
            } else {
                if (!role.equals("unknown")) {
                    throw new IllegalArgumentException("No enum constant com.h43.jalrarix.data.scanevent.StaffUserRole.".concat(role));
                }
                role2 = 3;
            }
            return new StaffUser(userInfo.getId(), userInfo.getAccountPersistenceId(), firstName, lastName, userInfo.getFullname(), userInfo.getEmail(), role2);
        }
        if (iM != 2) {
            throw new UnreachableBranchException(false);
        }
        // A service user is rebuilt from only the account persistence id and the full name.
        return new ServiceUser(userInfo.getAccountPersistenceId(), userInfo.getFullname());
    }
}
