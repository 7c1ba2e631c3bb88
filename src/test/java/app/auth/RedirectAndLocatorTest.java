/*
 * Two checks in one class: the redirect parser, which must read a platform from JSON nested inside
 * an error message, and the equality of UserPlatformLocator.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import app.auth2.RedirectResponseParser;
import auth.UserPlatformLocator;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

public class RedirectAndLocatorTest {

    @Test
    public void redirectIsReadFromTheJsonInsideTheErrorMessage() {
        // Unescaped, the body is a JSON object whose message is a string that holds another JSON
        // object with redirect_to_platform set to us. The parser must decode the outer object and
        // then the inner string.
        String body = "{\"message\":\"{\\\"redirect_to_platform\\\":\\\"us\\\"}\"}";
        assertEquals("us", RedirectResponseParser.parseRedirect(body).getRedirect_to_platform());
    }

    @Test
    public void anErrorMessageThatIsNoJsonIsNoRedirect() {
        // "[1, 2" is not complete JSON, so Gson's JsonSyntaxException reaches the caller instead
        // of an empty result.
        assertThrows(JsonSyntaxException.class,
                () -> RedirectResponseParser.parseRedirect("{\"message\":\"[1, 2\"}"));
    }

    @Test
    public void locatorsMatchOnlyWithTheSamePlatformAndLoginType() {
        // Two locators must be equal, with equal hash codes, only when both the platform and the
        // login type match.
        UserPlatformLocator eu = new UserPlatformLocator("eu", 1);
        assertEquals(eu, new UserPlatformLocator("eu", 1));
        assertEquals(eu.hashCode(), new UserPlatformLocator("eu", 1).hashCode());
        assertNotEquals(eu, new UserPlatformLocator("eu", 2));
        assertNotEquals(eu, new UserPlatformLocator("us", 1));
    }
}
