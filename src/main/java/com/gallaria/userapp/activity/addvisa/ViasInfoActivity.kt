/*
 * Shows a static info screen from its layout; tapping the view with id btnOk calls finish() to
 * close the activity.
 */
package com.gallaria.userapp.activity.addvisa

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gallaria.userapp.R

class ViasInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vias_info)

        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            finish()
        }
    }
}
