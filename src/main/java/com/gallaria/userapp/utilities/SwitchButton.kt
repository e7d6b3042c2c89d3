/*
 * The switch holds one boolean, isChecked, whose setter is the only place that redraws and
 * notifies. performClick flips it, and onDraw reads it to choose the track colour and the thumb
 * side.
 */
package com.gallaria.userapp.utilities

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it; every change of
 * isChecked, by tap or by code, is reported to the listener.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean)
    }

    private var listener: OnCheckedChangeListener? = null
    /**
     * One paint is shared by the track and the thumb; only its colour is changed between the two
     * draws.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private val track = RectF()

    var isChecked: Boolean = false
        set(value) {
            // Assigning the current value returns here, so the listener fires only on a real
            // change.
            if (field == value) return
            field = value
            invalidate()
            // The listener runs after the field is set, so reading isChecked inside it gives the
            // new value.
            listener?.onCheckedChanged(this, value)
        }

    init {
        // Without this, a tap never reaches performClick.
        isClickable = true
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun performClick(): Boolean {
        // The flip happens before super, so click listeners already see the new state.
        isChecked = !isChecked
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Asks for 52×30 dp, which is 104×60 px at density 2. resolveSize caps this at an AT_MOST
        // limit and is overridden by an EXACTLY size.
        setMeasuredDimension(
            resolveSize((52 * density).toInt(), widthMeasureSpec),
            resolveSize((30 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        track.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = if (isChecked) Color.rgb(81, 214, 106) else Color.rgb(221, 221, 221)
        canvas.drawRoundRect(track, radius, radius, paint)
        paint.color = Color.WHITE
        // The thumb centre sits one radius in from the chosen end. With height 60 and width 104, x
        // is 30 when off and 74 when on, and the drawn radius is 25.5.
        val thumbX = if (isChecked) width - radius else radius
        canvas.drawCircle(thumbX, radius, radius * 0.85f, paint)
    }
}
