/*
 * Abstract base for people and accounts, keyed by a string id; subclasses supply account id, kind,
 * name, contact details, birth date, age and status flags. isRegistered sorts the concrete subtype
 * into registered or not. toAccount copies this object's account id, email, phone and name into a
 * new Patient and fills the remaining fields with fixed values.
 */
package app.model;

import app.capture.ProtocolVersion;
import app.capture.ScanModeConfig;

import java.util.Date;

import resources.cache.UnreachableBranchException;

public abstract class Patient3 {

    public final String id;

    public Patient3(String id) {
        this.id = id;
    }

    public abstract int getAccountId();

    public abstract Auth getKind();

    public abstract String getName();

    public abstract String getPhone();

    public abstract Date getBirthDate();

    public abstract boolean isActive();

    public abstract boolean isDeleted();

    public abstract String getEmail();

    public abstract int getAge();

    public final boolean isRegistered() {
        // Doctor, DSOEmployeeAccount2 and PracticeEmployeeRecord count as registered;
        // PatientAccount and GuardianAccount2 do not.
        if ((this instanceof Doctor) || (this instanceof DSOEmployeeAccount2) || (this instanceof PracticeEmployeeRecord)) {
            return true;
        }
        if ((this instanceof PatientAccount) || (this instanceof GuardianAccount2)) {
            return false;
        }
        // Any other subtype throws, so a new subclass of Patient3 must be added to one of the two
        // checks above.
        throw new UnreachableBranchException(false);
    }

    public final Patient toAccount() {
        // The phone fills two argument slots and this object is passed in as well. Each new Date()
        // takes the current time, so both date fields hold the time of this call.
        return new Patient(
                this.getAccountId(),
                null,
                this.getEmail(),
                this,
                null,
                "",
                this.getPhone(),
                this.getPhone(),
                this.getName(),
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                "",
                "",
                "",
                123,
                null,
                false,
                null,
                new Date(),
                null,
                null,
                false,
                ProtocolVersion.DEFAULT,
                false,
                ScanModeConfig.NONE,
                false,
                null,
                new Date(),
                0,
                null,
                null,
                null,
                false,
                1,
                null,
                null,
                true,
                false,
                0,
                null,
                null,
                null,
                true,
                false,
                null,
                false);
    }

}
