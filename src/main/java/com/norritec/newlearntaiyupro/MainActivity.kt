/*
 * Hosts the navigation graph with a bottom navigation bar, and moves to the active screen whenever
 * MainViewModel's activeLiveData emits true.
 */
package com.norritec.newlearntaiyupro

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norritec.newlearntaiyupro.sub.MainViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {

    private val model: MainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Looked up after setContentView, because the nav host view must already exist in the
        // inflated layout.
        val navController = findNavController(R.id.nav_host_fragment)
        findViewById<BottomNavigationView>(R.id.nav_view).setupWithNavController(navController)
        model.initialUserInfo()
        // A VIP whose phone is not yet verified is sent to the verification screen.
        model.activeLiveData.observe(this, Observer {
            // A global action, so it works from whatever destination is current; false values are
            // ignored.
            if (it) navController.navigate(R.id.action_global_activeFragment)
        })
    }
}
