/*
 * Exposes Android's built-in email-address pattern under a local name.
 */
package app.tooth.support;

import android.util.Patterns;

import java.util.regex.Pattern;

public abstract class Validators {
    public static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;
}
