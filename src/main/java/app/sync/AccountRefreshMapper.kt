package app.sync

import app.model.OAuth2

/** Refreshes an account's OAuth2 tokens and stores the new ones (AuthTokenStore). */
interface AccountRefreshMapper {
    suspend fun refresh(oauth: OAuth2): OAuth2
}
