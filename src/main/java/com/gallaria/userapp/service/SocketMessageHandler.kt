package com.gallaria.userapp.service

import android.os.Handler

import com.gallaria.userapp.activity.dashboard.DashboardActivity

/**
 * Handler for socket-job messages, running on the dashboard's main thread.
 */
class SocketMessageHandler(activity: DashboardActivity) : Handler(activity.mainLooper)
