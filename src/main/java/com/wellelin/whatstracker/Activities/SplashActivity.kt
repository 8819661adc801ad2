package com.wellelin.whatstracker.Activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.wellelin.whatstracker.R

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
