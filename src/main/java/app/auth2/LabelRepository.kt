/*
 * Resolves the scanbox, brace and aligner display labels from remote configuration. The labels map
 * turns each fixed kind into a remote config key, and the reader obtained from Kodein looks that
 * key up.
 */
package app.auth2


import app.di2.KodeinAwareImpl
import app.network2.LabelFetcher
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance

internal class LabelRepository(kodein: KodeinAwareImpl, private val labels: HashMap<String, String>) :
    LabelFetcher, KodeinAware {
    override val kodein: Kodein = kodein
    private val reader: RemoteConfigReader = kodein.instance()

    override suspend fun scanboxLabel() = fetchScanboxLabel()
    override suspend fun braceLabel() = fetchBraceLabel()
    override suspend fun alignerLabel() = fetchAlignerLabel()
    
    suspend fun fetchAlignerLabel(): String {
        // getValue throws NoSuchElementException when the map lacks the kind; a failed or missing
        // remote value returns the null default, which becomes an empty string.
        val key = labels.getValue("ALIGNER")
        
        return reader.readRemoteValue(key, null) { it } ?: ""
    }
    suspend fun fetchBraceLabel(): String {
        val key = labels.getValue("BRACE")
        
        return reader.readRemoteValue(key, null) { it } ?: ""
    }
    suspend fun fetchScanboxLabel(): String {
        val key = labels.getValue("SCANBOX")
        
        return reader.readRemoteValue(key, null) { it } ?: ""
    }
}
