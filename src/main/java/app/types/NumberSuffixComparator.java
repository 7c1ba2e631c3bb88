package app.types;

import java.util.Comparator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Orders photo file names by the number after their last "-" (before the extension), as
 * PhotoFiles sorts the files of one step; this was kind 3 of app.viewmodel.SortComparator.
 */
public final class NumberSuffixComparator implements Comparator<String> {
    @Override
    public int compare(String o, String o2) {
        // Compares the integers taken from each string; a value that does not parse counts as 0.
        String str = o;
        int i = 0;
        int parseInt = 0;
        try {
            // Keeps the text before the first "." and then the part after the last "-".
            // For example "scan-12.jpg" gives "scan-12", then "12". Values too large for
            // an int also land on 0.
            parseInt = Integer.parseInt((String) CollectionsKt.last(StringsKt.split((CharSequence) CollectionsKt.first(StringsKt.split(str, new String[]{"."}, false, 0)), new String[]{"-"}, false, 0)));
        } catch (NumberFormatException unused) {
        }
        String str2 = o2;
        try {
            i = Integer.parseInt((String) CollectionsKt.last(StringsKt.split((CharSequence) CollectionsKt.first(StringsKt.split(str2, new String[]{"."}, false, 0)), new String[]{"-"}, false, 0)));
        } catch (NumberFormatException unused) {
        }
        return Integer.compare(parseInt, i);
    }
}
