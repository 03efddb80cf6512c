/*
 * Starts the app's shared services when the process starts: Paper storage first, then Koin with
 * the sub-feature modules and appModule, then statistics. appModule defines one database and one
 * VideoService for the whole process. It also defines a factory for each screen's view model, and
 * Koin looks up each constructor argument with get().
 */
package com.norritec.newlearntaiyupro

import android.app.Application

import com.dordevio.android.base.constant.MarcketChannel
import com.dordevio.android.statistic.StatisticManager
import com.norritec.newlearntaiyupro.api.VideoService
import com.norritec.newlearntaiyupro.db.AppDatabase
import com.norritec.newlearntaiyupro.sub.api.RetrofitFactory
import com.norritec.newlearntaiyupro.sub.module.subServiceModule
import com.norritec.newlearntaiyupro.sub.module.subViewModelModule
import com.norritec.newlearntaiyupro.ui.collect.CollectViewModel
import com.norritec.newlearntaiyupro.ui.explore.ExploreViewModel
import com.norritec.newlearntaiyupro.ui.home.HomeViewModel
import com.norritec.newlearntaiyupro.ui.video.VideoViewModel

import io.paperdb.Paper

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The app's own screens' view models and what they take.
 */
val appModule = module {
    // androidContext() resolves to the Application given to startKoin, so this definition only
    // works once startKoin has run.
    single { AppDatabase.getInstance(androidContext()) }
    // Koin builds this on first request and reuses it afterwards.
    single<VideoService> { RetrofitFactory.appRetrofit.create(VideoService::class.java) }
    viewModel { HomeViewModel(get()) }
    viewModel { ExploreViewModel(get()) }
    viewModel { CollectViewModel() }
    viewModel { VideoViewModel(get()) }
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Paper.init(this)
        // A new Application may start while Koin still runs (tests), so the old one is stopped first.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(subServiceModule, subViewModelModule, appModule)
        }
        StatisticManager.init(this, MarcketChannel.HUAWEI, null)
    }
}
