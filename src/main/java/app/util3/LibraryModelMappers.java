package app.util3;

import app.cache.CacheKey;
import app.dispatch6.KeySource;
import app.keys.FragmentKeySource;
import app.keys.PathKeySource;
import resources.cache.UnreachableBranchException;

/**
 * Image-cache key builder that R8 merged into ModelMappers, moved out unchanged: it builds Coil's
 * memory-cache key from key sources that no file holds, and no app job calls it.
 */
public abstract class LibraryModelMappers {
    /**
     * Path sources join base and path with no separator added. Fragment sources join with '#', so
     * "a" and "b" give "a#b". Any other source type throws.
     */
    public static CacheKey toKeyString(final KeySource source) {
        if (source instanceof PathKeySource) {
            return new CacheKey(((PathKeySource)source).base.concat(((PathKeySource)source).path));
        }
        if (source instanceof FragmentKeySource) {
            return new CacheKey(((FragmentKeySource)source).base + "#" + ((FragmentKeySource)source).fragment);
        }
        throw new UnreachableBranchException(false);
    }

}
