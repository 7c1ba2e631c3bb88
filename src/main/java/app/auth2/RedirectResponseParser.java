package app.auth2;

import com.h43.jalrarix.net.impl.APIErrorMessage;
import com.h43.jalrarix.net.impl.APIRedirect;
import com.google.gson.GsonBuilder;

/**
 * Reads an APIRedirect that is sent as the message of an APIErrorMessage.
 */
public final class RedirectResponseParser
{
    /**
     * Two-stage parse: the input is JSON for an APIErrorMessage, and that object's message text is
     * itself JSON for an APIRedirect. A fresh Gson is built for each stage.
     */
    public static APIRedirect parseRedirect(final String message) {
        final String errorMessage = ((APIErrorMessage)(new GsonBuilder()).create().fromJson(message, APIErrorMessage.class)).getMessage();
        return ((APIRedirect)(new GsonBuilder()).create().fromJson(errorMessage, APIRedirect.class));
    }
}
