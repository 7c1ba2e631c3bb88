package app.auth2;

import enums.EnumLookup;
import app.scan4.Severity;

public abstract class StatusCodeLookup
{
    /**
     * Built once when the class loads. Its order follows Severity's declaration order as returned
     * by values().
     */
    public static final EnumLookup statusCodes = new EnumLookup(Severity.values());
}
