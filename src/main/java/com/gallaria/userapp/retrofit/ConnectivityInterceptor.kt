/*
 * Fails each OkHttp request early with NoConnectivityException whenever AppUtil.chkStatus returns
 * false, and otherwise passes it on.
 */
package com.gallaria.userapp.retrofit

import android.content.Context

import com.gallaria.userapp.utill.AppUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val mContext: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!AppUtil.chkStatus(mContext)) {
            throw NoConnectivityException()
        }
        // Rebuilding yields an equivalent request.
        val builder = chain.request().newBuilder()
         return chain.proceed(builder.build())
    }
}
