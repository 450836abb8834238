package app.network.api

import java.io.IOException

/**
 * Thrown by [TradingApiClient] before a request goes out when the device has no network.
 */
class NoNetworkException : IOException("No internet connection")
