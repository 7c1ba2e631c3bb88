/*
 * Groups the configuration records that describe one backend environment. EnvInfo ties an
 * identifier, API URL and domain to its DmAuthConfig endpoints and client credentials, optional
 * regulatory document labels and contact details. The outer class has no state or behavior of its
 * own and only namespaces these @Keep data classes. EnvInfo hides several constructor fields
 * behind renamed read-only getters and overrides equality so that its array field compares by
 * content.
 */
package com.h43.jalrarix.net.impl

import android.content.Context
import androidx.annotation.Keep
import com.h43.jalrarix.data.contact.ContactInfo
import domain.BuildVariant
import resources.ResourceLookup

class EnvironmentRepositoryImpl {

    @Keep
    data class RegulatoryDocsUrl(
        val label: String,
        val udi: String,
        val notice: String,
    )

    @Keep
    data class DmAuthConfig(

        val configEndpoint: String,
        val tokenEndpoint: String,
        val tokenScope: String,

        val configClientId: String,
        val configClientSecret: String,
        val appClientId: String,
        val schemeResName:String?
    ){
        /**
         * Resolves schemeResName through ResourceLookup with the caller's context; both the name
         * and the result may be null.
         */
        fun getScheme(context: Context):String?{
            return ResourceLookup.lookup(context, schemeResName)
        }
    }

    @Keep
    data class EnvInfo(
        private val identifier: String,
        val displayOnBuilds: Array<String>,
        val apiUrl: String,
        private val fallback: String?,
        private val platform: String,
        private val environment: String,
        val domain: String,
        val displayName: String,
        val dmAuthConfig: DmAuthConfig,
        val regulatoryUrl: RegulatoryDocsUrl?,
        val contact: ContactInfo,
    ) {
        /**
         * Private constructor fields are reachable only through these renamed getters.
         */
        val environmentId: String get() = identifier
        val fallbackEnvironmentId: String? get() = fallback
        val platformName: String get() = platform
        val environmentName: String get() = environment

        /**
         * Matches the variant's name without regard to case, so displayOnBuilds ["debug"] matches
         * a variant named DEBUG; an empty array hides the environment from every build.
         */
        fun isVisibleForBuild(build: BuildVariant) = displayOnBuilds.any { it.equals(build.name, ignoreCase = true) }

        // Equality and hashing only consider identifier, displayOnBuilds, apiUrl and fallback
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EnvInfo) return false
            if (identifier != other.identifier) return false
            // The data-class default would compare array references, so two copies with equal
            // contents would be unequal.
            if (!displayOnBuilds.contentEquals(other.displayOnBuilds)) return false
            if (apiUrl != other.apiUrl) return false
            if (fallback != other.fallback) return false
            return true
        }

        override fun hashCode(): Int {
            var result = identifier.hashCode()
            // contentHashCode keeps the hash consistent with the content-based equals above.
            result = 31 * result + displayOnBuilds.contentHashCode()
            result = 31 * result + apiUrl.hashCode()
            // A null fallback contributes 0 to the hash.
            result = 31 * result + (fallback?.hashCode() ?: 0)
            return result
        }
    }
}
