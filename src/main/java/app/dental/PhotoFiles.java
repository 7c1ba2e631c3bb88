/*
 * Holds shared photo-file settings, a seven-second timeout and a FilenameNumberComparator, plus
 * filterByType. filterByType picks a review item's photo names out of a list by matching each name
 * against two patterns built from the item's text, scanning the list once per pattern.
 */
package app.dental;

import kotlin.collections.CollectionsKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import app.types.FilenameNumberComparator;
import app.types.NumberSuffixComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public abstract class PhotoFiles {
    public static final FilenameNumberComparator filenameMatcher;
    public static final long timeout;

    static {
        Object durationInit = Duration.Companion;
        // The timeout is stored as a Kotlin Duration packed into a long.
        timeout = DurationKt.toDuration(7, DurationUnit.SECONDS);
        filenameMatcher = new FilenameNumberComparator();
    }

    // Untyped file names of the item first, then the ones tagged with the given type, each group sorted
    public static final ArrayList filterByType(List list, ReviewItem reviewItem, String str) {
        // Plain form: the item text, an optional -skipped, an optional one- or two-digit suffix,
        // then a dot and an extension of 1 to 10 characters; for example, Upper-skipped-3.jpg.
        Pattern plainPattern = Pattern.compile("^" + reviewItem.getText() + "(-skipped)?(-[0-9]{1,2})?\\..{1,10}$");
        // The tagged form puts -type right after the text, as in Upper-left-2.jpg for type left; a
        // name like that fails the plain pattern and lands only in this group.
        Pattern typedPattern = Pattern.compile("^" + reviewItem.getText() + "(-" + str + ")(-skipped)?(-[0-9]{1,2})?\\..{1,10}$");
        Iterable names = (Iterable) list;
        ArrayList plainNames = new ArrayList<>();
        for (Object name : names) {
            if (plainPattern.matcher((String) name).matches()) {
                plainNames.add(name);
            }
        }
        Collection sortedPlainNames = (Collection) CollectionsKt.sortedWith(plainNames, new NumberSuffixComparator());
        ArrayList typedNames = new ArrayList<>();
        for (Object name : names) {
            if (typedPattern.matcher((String) name).matches()) {
                typedNames.add(name);
            }
        }
        // Plain names come first and typed names follow. Each group is sorted separately with
        // NumberSuffixComparator.
        return (ArrayList) CollectionsKt.plus(sortedPlainNames, (Iterable) CollectionsKt.sortedWith(typedNames, new NumberSuffixComparator()));
    }
}
