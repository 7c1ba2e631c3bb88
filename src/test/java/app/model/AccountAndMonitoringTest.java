/*
 * Covers two model areas. The first is how account classes report registration and turn a
 * PatientAccount into a Patient. The second is how Monitoring derives appliance rules from its two
 * makes and two numeric codes. Accounts get their credentials from the auth helper, so two
 * accounts can differ by token string alone.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;

import static testsupport.Accounts.auth;

public class AccountAndMonitoringTest {

    /**
     * Every field but the token is fixed, so two accounts from this helper differ only in
     * credentials.
     */
    private static PatientAccount patientAccount(String token) throws Exception {
        return new PatientAccount(7, "profile-7", "p@example.test", auth(token), null, false, null, 3, null,
                "Pat Doe", new Date(), false, false);
    }

    @Test
    public void onlyPractitionerAccountsCountAsRegistered() throws Exception {
        // A Doctor with the same token is registered while the patient account is not, so
        // registration follows the account class rather than the credentials.
        Doctor doctor = new Doctor(9, "profile-9", "d@example.test", auth("Bearer a"), null, 2, null, "Dr Who",
                Collections.emptyList(), new Date(), false, false);
        assertTrue(doctor.isRegistered());
        assertFalse(patientAccount("Bearer a").isRegistered());
    }

    @Test
    public void accountBecomesPatientBackedByItselfAndSameOnlyWithSameCredentials() throws Exception {
        PatientAccount account = patientAccount("Bearer a");
        // The patient refers back to the very account it came from, which assertSame checks, and
        // it carries over its ids, email and cache key.
        Patient patient = account.toAccount();
        assertSame(account, patient.backingAccount);
        assertEquals(7, patient.userId);
        assertEquals("profile-7", patient.profileId);
        assertEquals("p@example.test", patient.email);
        assertEquals(patient.cacheKey, account.getCacheKey());
        assertFalse(patient.shouldUsePhotoMode());

        // The ids are the same but token "Bearer b" makes isSamePatient false, so the comparison
        // includes the credentials.
        assertTrue(patient.isSamePatient(patientAccount("Bearer a").toAccount()));
        assertFalse(patient.isSamePatient(patientAccount("Bearer b").toAccount()));
    }

    /**
     * Only the md and mx makes and the codeMd and codeMx codes vary; every other argument is null,
     * false or 0.
     */
    private static Monitoring monitoring(ApplianceType md, ApplianceType mx, int codeMd, int codeMx) {
        return new Monitoring(null, null, null, null, null, md, mx, codeMd, codeMx, false, null, false, null, 0,
                null, null);
    }

    @Test
    public void applianceRulesReadMakesAndCodes() {
        assertTrue(monitoring(ApplianceType.REMOVABLE, null, 0, 0).hasRemovableOnly());
        // An aligner code rules out removable-only even beside a removable make.
        assertFalse(monitoring(ApplianceType.REMOVABLE, null, 0, 1).hasRemovableOnly());
        // A nonzero codeMx alone counts as an aligner, and codeMd 2 alone counts as aligner or
        // removable treatment.
        assertTrue(monitoring(null, null, 0, 1).hasAligner());
        assertTrue(monitoring(null, null, 2, 0).hasAlignerOrRemovableTreatment());
        // A FIXED make with both codes 0 gives neither aligner nor removable treatment.
        assertFalse(monitoring(ApplianceType.FIXED, null, 0, 0).hasAlignerOrRemovableTreatment());
        assertTrue(monitoring(null, ApplianceType.STANDARD_BUCCAL, 0, 0).hasBuccalAppliance());
        // Buccal can come from the mx make STANDARD_BUCCAL or from codeMd 3, but a LINGUAL md make
        // alone is not buccal.
        assertTrue(monitoring(null, null, 3, 0).hasBuccalAppliance());
        assertFalse(monitoring(ApplianceType.LINGUAL, null, 0, 0).hasBuccalAppliance());
    }
}
