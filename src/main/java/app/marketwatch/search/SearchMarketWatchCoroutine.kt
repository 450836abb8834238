/*
 * Runs a market watch search with the stored auth token and publishes the result list to
 * searchResults. When the handler returns null, it posts an empty list instead of leaving the old
 * results.
 */
package app.marketwatch.search

import app.config.Prefs
import app.network.api.ResponseHandler
import kotlinx.coroutines.CoroutineScope

class SearchMarketWatchCoroutine(
    private val viewModel: InstrumentSearchViewModel,
    private val searchQuery: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val apiService = viewModel.searchRepo.apiService
        val preferences = Prefs.sharedPreferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
        // A missing token is sent as an empty string; a missing Prefs instance has already thrown
        // above, before any request is made.
        val authToken = preferences.getString("user_auth_token", "")!!
        val responseHandler =
            ResponseHandler(apiService.searchMarketWatch(authToken, "ANDROID", searchQuery))
        val searchDetailResponse =
            responseHandler.handleResponse(viewModel.context, true)

        if (searchDetailResponse != null) {
            viewModel.searchResults.postValue(searchDetailResponse.result)
        } else {
            viewModel.searchResults.postValue(emptyList())
        }
    }
}
