package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.MainViewModel
import com.norritec.newlearntaiyupro.sub.ui.active.ActiveViewModel
import com.norritec.newlearntaiyupro.sub.ui.forget.ForgetViewModel
import com.norritec.newlearntaiyupro.sub.ui.info.UserInfoViewModel
import com.norritec.newlearntaiyupro.sub.ui.login.LoginViewModel
import com.norritec.newlearntaiyupro.sub.ui.pay.PayViewModel
import com.norritec.newlearntaiyupro.sub.ui.register.RegisterViewModel
import com.norritec.newlearntaiyupro.sub.ui.remove.RemoveViewModel
import com.norritec.newlearntaiyupro.wxapi.WXViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module for this sub-package's view models. Each get() is resolved by type from other loaded
 * modules, so the argument count must match each constructor and every dependency type must be
 * registered elsewhere, or creation fails at runtime.
 */
val subViewModelModule = module {
    viewModel { MainViewModel(get(), get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { UserInfoViewModel(get()) }
    viewModel { RegisterViewModel(get()) }
    viewModel { ForgetViewModel(get()) }
    viewModel { PayViewModel(get(), get()) }
    viewModel { WXViewModel(get()) }
    viewModel { ActiveViewModel(get()) }
    viewModel { RemoveViewModel(get()) }
}
