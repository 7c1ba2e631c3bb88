/*
 * Serves as a cache key pairing a key object with options and a tag. Equality and hashing use only
 * key and tag, so two instances that differ only in options are equal. When both keys are i_2 they
 * are compared field by field, some fields by identity, and the hash is chained from those same
 * fields with multiplier 31. Other keys fall back to their own equals and hashCode.
 */
package app.ui.image

import S4.e_2
import T4.t_2
import app.view.i_2
import java.util.Arrays

public class ImageCacheKey(
    public val key: Any?,
    public val options: t_2,
    public val tag: e_2,
) {
    /**
     * Request keys are compared field by field, any other key with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageCacheKey) return false
        val mine = key
        val theirs = other.key
        val sameKey = if (mine === theirs) {
            true
        } else if (mine is i_2 && theirs is i_2) {
            mine.a == theirs.a && mine.b == theirs.b && mine.A == theirs.A && mine.e == theirs.e &&
                mine.f == theirs.f && mine.g === theirs.g && mine.h == theirs.h && mine.k == theirs.k &&
                mine.m == theirs.m && mine.o == theirs.o && mine.p == theirs.p && mine.q == theirs.q &&
                mine.r == theirs.r && mine.K === theirs.K && mine.L === theirs.L && mine.M === theirs.M &&
                mine.x == theirs.x && mine.y === theirs.y && mine.J === theirs.J && mine.z == theirs.z
        } else {
            mine == theirs
        }
        // The tag must match as well; options take no part here, just as hashCode leaves them out.
        return sameKey && tag == other.tag
    }

    override fun hashCode(): Int {
        val model = key
        var result = 0
        // A null key that is not i_2 contributes 0, so its hash is 31 times the tag's hash.
        if (model !is i_2) {
            if (model != null) {
                result = model.hashCode()
            }
        } else {
            result = model.a.hashCode()
            result = 31 * result + model.b.hashCode()
            result = 31 * result + (model.A?.hashCode() ?: 0)
            result = 31 * result + (model.e?.hashCode() ?: 0)
            result = 31 * result + (model.f?.hashCode() ?: 0)
            result = 31 * result + model.g.hashCode()
            result = 31 * result + (model.h?.hashCode() ?: 0)
            result = 31 * result + model.k.hashCode()
            // m is hashed by the contents of its X array through Arrays.hashCode, not by the
            // array's identity.
            result = 31 * result + Arrays.hashCode(model.m.X)
            result = 31 * result + model.o.hashCode()
            result = 31 * result + model.p.hashCode()
            result = 31 * result + model.q.hashCode()
            result = 31 * result + model.r.hashCode()
            result = 31 * result + model.K.hashCode()
            result = 31 * result + model.L.hashCode()
            result = 31 * result + model.M.hashCode()
            result = 31 * result + model.x.hashCode()
            result = 31 * result + model.y.hashCode()
            result = 31 * result + model.J.hashCode()
            result = 31 * result + model.z.X.hashCode()
        }
        // Example: a String key "a" (hash 97) with a tag hashing to 5 gives 31 * 97 + 5 = 3012.
        return 31 * result + tag.hashCode()
    }
}
