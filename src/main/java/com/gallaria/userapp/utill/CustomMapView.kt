/*
 * Wraps the map's own view in a FrameLayout whose dispatchTouchEvent calls the listener and then
 * passes the event on, so the map still pans and zooms. The listener is optional and set after
 * creation; with none set, touches just pass through.
 */
package com.gallaria.userapp.utill

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * A map fragment that tells its listener about every touch on the map, before the map handles
 * it.
 */
class CustomMapView : SupportMapFragment() {

    private var listener: OnTouchListener? = null

    fun setListener(listener: OnTouchListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wrapper = TouchableWrapper(inflater.context)
        wrapper.addView(super.onCreateView(inflater, container, savedInstanceState))
        return wrapper
    }

    private inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            // This is called for every event of a gesture (down, each move, up), not once per
            // gesture.
            listener?.onTouch()
            return super.dispatchTouchEvent(ev)
        }
    }

    interface OnTouchListener {
        fun onTouch()
    }
}
