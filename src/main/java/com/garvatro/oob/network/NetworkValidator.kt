/*
 * Reports whether the device has a usable data connection, choosing how to query by Android SDK
 * level. On API 23 and later it inspects the active network's capabilities, and on older releases
 * it reads the legacy NetworkInfo connected flag.
 */
package com.garvatro.oob.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkValidator @Inject constructor(private val context: Context) {

    /**
     * Checks Device Connectivity using ConnectivityManager
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isNetworkAvailableHigherSDKVersionCodes(connectivityManager)
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun isNetworkAvailableHigherSDKVersionCodes(connectivityManager : ConnectivityManager) : Boolean {
        // A missing active network or missing capabilities both mean no connection, so the check
        // returns false early.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only Wi-Fi and cellular transports count, so an active network on another transport,
        // such as Ethernet, yields false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

    }
}
