package app.environment

import auth.ProviderType

/**
 * The id of environment [environmentId] on this provider's regional platform: the platform code that
 * a 303 redirect names ("dmeu2", "dmjp1", "dmap1", as ApiErrorMapper.toPlatform reads them) is added
 * to the id. Other providers keep the id as it is.
 */
fun ProviderType.rebase(environmentId: String): String = when (this) {
    ProviderType.JalraRixEurope2 -> "$environmentId-dmeu2"
    ProviderType.JalraRixJapan1 -> "$environmentId-dmjp1"
    ProviderType.JalraRixApac1 -> "$environmentId-dmap1"
    else -> environmentId
}
