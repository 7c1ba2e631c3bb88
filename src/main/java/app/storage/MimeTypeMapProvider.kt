/*
 * Supplies the platform's shared MimeTypeMap singleton wherever a no-argument provider function is
 * expected.
 */
package app.storage

import android.webkit.MimeTypeMap

object MimeTypeMapProvider : Function0<MimeTypeMap> {
    override fun invoke(): MimeTypeMap {
        return MimeTypeMap.getSingleton()
    }

}
