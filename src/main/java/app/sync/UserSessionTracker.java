/*
 * Keeps the current user's email, role label, account id and age as strings, each starting as
 * "NONE". updateUser fills them from a Patient3 and then passes the user to
 * ToothViewActions.trackUserIdentity. reset restores the defaults without notifying
 * ToothViewActions, and the Kodein context is exposed through getKodein.
 */
package app.sync;

import app.model.DSOEmployeeAccount2;
import app.model.Doctor;
import app.model.GuardianAccount2;
import app.model.PatientAccount;
import app.model.Patient3;
import app.model.PracticeEmployeeRecord;
import app.tooth.support.ToothViewActions;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import app.di2.KodeinAwareImpl;
import com.github.salomonbrys.kodein.TypeReference;

public final class UserSessionTracker
    implements KodeinAware {
    /**
     * Resolved from Kodein only on the first getValue, so building the tracker needs no
     * ToothViewActions instance yet.
     */
    public final kotlin.Lazy<ToothViewActions> logger;
    public final Kodein kodeinContext;
    public String userName;
    public String userRole;
    public String userBranch;
    public String userNumber;

    public UserSessionTracker(KodeinAwareImpl kodein) {
        this.kodeinContext = kodein;
        this.logger = kotlin.LazyKt.lazy(() -> (ToothViewActions) kodein.Instance(new TypeReference<ToothViewActions>() {}, null));
        this.userName = "NONE";
        this.userRole = "NONE";
        this.userBranch = "NONE";
        this.userNumber = "NONE";
    }

    public final void updateUser(Patient3 user) {
        this.userName = user.getEmail();
        // The instanceof checks run in order: a user matching several types takes the first label,
        // e.g. DOCTOR ahead of PATIENT, and a user matching none gets UNKNOWN.
        this.userRole = user instanceof Doctor ? "DOCTOR" : user instanceof PatientAccount ? "PATIENT" : user instanceof GuardianAccount2 ? "GUARDIAN" : user instanceof DSOEmployeeAccount2 ? "DSO_EMPLOYEE" : user instanceof PracticeEmployeeRecord ? "PRACTICE_EMPLOYEE" : "UNKNOWN";
        // The account id is stored as a decimal string, so id 42 becomes "42"; on the next line
        // userBranch receives the age the same way.
        this.userNumber = String.valueOf(user.getAccountId());
        this.userBranch = String.valueOf(user.getAge());
        // All fields are set before tracking, so an exception from trackUserIdentity still leaves
        // the new values in place.
        this.logger.getValue().trackUserIdentity(user);
    }

    /** Clears the user fields back to "NONE", as before the first updateUser. */
    public final void reset() {
        this.userName = "NONE";
        this.userRole = "NONE";
        this.userBranch = "NONE";
        this.userNumber = "NONE";
    }

    @Override
    public final Kodein getKodein() {
        return this.kodeinContext;
    }
}
