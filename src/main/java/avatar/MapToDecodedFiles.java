/*
 * Coroutine body that builds a new map with one entry for each key of the captured map. Each key
 * is cast to File and paired with g7.z.b of that file; the captured map's values are never read.
 */
package avatar;

import kotlinx.coroutines.CoroutineScope;

import app.dispatch6.ResultUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import me.C_2;

public final class MapToDecodedFiles
extends se.i_2
implements Ae.n_2 {
    public final Map files;

    public MapToDecodedFiles(Map map, qe.e_2 continuation) {
        super(2, continuation);
        this.files = map;
    }

    @Override
    public final qe.e_2 create(Object object, qe.e_2 continuation) {
        return new MapToDecodedFiles(this.files, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((MapToDecodedFiles)this.create((CoroutineScope)object, (qe.e_2)object2)).invokeSuspend(le.z.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        Iterable iterable = (Iterable) this.files.keySet();
        int capacity;
        // The LinkedHashMap keeps the source key order, and its initial capacity never falls below
        // 16.
        Map map = new LinkedHashMap<>((capacity = C_2.f(me.p_2.r(iterable, 10))) < 16 ? 16 : capacity);
        for (Object key : iterable) {
            // A key that is not a File makes this cast throw ClassCastException.
            map.put(key, g7.z.b((File) key));
        }
        return map;
    }
}
