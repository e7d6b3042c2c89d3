package com.gallaria.userapp.retrofit

import java.io.IOException

/**
 * Thrown by ConnectivityInterceptor before a request is sent while the device is offline. As an
 * IOException it reaches the observer's onError.
 */
class NoConnectivityException : IOException() {

    override val message: String
        get() = "No internet connection"
}
