/*
 * Pairs a DbStepCapture type with its argument list, storing the passed ArrayList itself rather
 * than a copy.
 */
package lambda.filter;

import java.util.ArrayList;
import java.util.List;

public final class TypeWithArguments {
    public final DbStepCapture type;
    public final List arguments;

    public TypeWithArguments(DbStepCapture type, ArrayList arguments) {
        this.type = type;
        this.arguments = arguments;
    }
}
