/*
 * A DMAuthConfig is passed through a parcel and back to check that each field keeps its place,
 * including when the nullable logout endpoint and scheme are absent. A further test checks that
 * the text form shows the endpoint and scheme through their wrapper types.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DMAuthConfigTest {

    /**
     * Writes the config, rewinds the parcel, reads a new config through CREATOR and recycles the
     * parcel in finally, even when reading throws.
     */
    private static DMAuthConfig throughParcel(DMAuthConfig config) {
        Parcel parcel = Parcel.obtain();
        try {
            config.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return DMAuthConfig.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void parcelKeepsEveryFieldInItsPlace() {
        DMAuthConfig config = new DMAuthConfig("https://auth/authorize", "https://auth/token", "authorization_code",
                "https://auth/logout", "b2c_1a_signin", "app-client", "openid", "dm");
        // assertEquals calls equals, so all eight fields must come back equal, not just some of
        // them.
        assertEquals(config, throughParcel(config));
    }

    @Test
    public void parcelTellsAbsentLogoutAndSchemeFromPresentOnes() {
        // The logout endpoint and scheme are null, and each has non-null fields after it in the
        // parcel.
        DMAuthConfig config = new DMAuthConfig("https://auth/authorize", "https://auth/token", "authorization_code",
                null, "b2c_1a_signin", "app-client", "openid", null);
        DMAuthConfig back = throughParcel(config);
        assertNull(back.getLogoutEndpoint());
        assertNull(back.getScheme());
        // The policy id and scope read back unchanged, which shows that a null field does not
        // shift the fields written after it.
        assertEquals("b2c_1a_signin", back.getPolicyId());
        assertEquals("openid", back.getScope());
    }

    @Test
    public void textShowsEndpointsAndSchemeThroughTheirWrappers() {
        String text = new DMAuthConfig("https://a", "https://t", "code", null, "p", "c", "s", "dm").toString();
        assertTrue(text, text.contains("authorizationEndpoint=EndpointUrl(value=https://a)"));
        // A null logout endpoint prints as plain null, while the set endpoints and scheme print
        // inside their wrappers.
        assertTrue(text, text.contains("logoutEndpoint=null"));
        assertTrue(text, text.contains("scheme=SchemeWrapper(value=dm)"));
    }
}
