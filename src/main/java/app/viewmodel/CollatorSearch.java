package app.viewmodel;

import java.text.Collator;

/**
 * Text search that compares as a collator does: with the quick replies' primary-strength collator
 * a word matches regardless of case and accents.
 */
public final class CollatorSearch {
    private CollatorSearch() {
    }

    /**
     * True when some run of text, as long as word, compares equal to word under collator. A null
     * text contains nothing; an empty word is contained in any text.
     */
    public static boolean contains(String text, String word, Collator collator) {
        if (text == null) {
            return false;
        }
        int length = word.length();
        if (length == 0) {
            return true;
        }
        for (int start = 0; start + length <= text.length(); start++) {
            if (collator.compare(text.substring(start, start + length), word) == 0) {
                return true;
            }
        }
        return false;
    }
}
