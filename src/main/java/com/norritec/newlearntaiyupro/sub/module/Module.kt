package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.MainViewModel
import com.norritec.newlearntaiyupro.sub.api.AppApi
import com.norritec.newlearntaiyupro.sub.api.GoodsApi
import com.norritec.newlearntaiyupro.sub.api.RetrofitFactory
import com.norritec.newlearntaiyupro.sub.api.UserApi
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

val subServiceModule = module {
    // AppApi is built from appRetrofit, unlike the other two APIs, so its base URL and client
    // setup may differ from theirs.
    single<AppApi> {
        RetrofitFactory.appRetrofit.create(AppApi::class.java)
    }
    // UserApi and GoodsApi share subRetrofit, so any change to that instance affects both APIs.
    single<UserApi> {
        RetrofitFactory.subRetrofit.create(UserApi::class.java)
    }

    single<GoodsApi> {
        RetrofitFactory.subRetrofit.create(GoodsApi::class.java)
    }
}

/**
 * Koin module for this sub-package's view models. Each get() is resolved by type from other loaded
 * modules, so the argument count must match each constructor and every dependency type must be
 * registered elsewhere, or creation fails at runtime.
 */
val subViewModelModule = module {
    // Koin definition building MainViewModel from the user and app APIs.
    // The arguments are resolved by type, so each API needs exactly one binding in a loaded
    // module. The order must match the constructor: user API, then app API.
    viewModel { MainViewModel(get<UserApi>(), get<AppApi>()) }
    // The UserApi is resolved from scope, so subServiceModule must be loaded, or this call
    // throws on first use.
    viewModel { LoginViewModel(get<UserApi>()) }
    viewModel { UserInfoViewModel(get<UserApi>()) }
    viewModel { RegisterViewModel(get<UserApi>()) }
    viewModel { ForgetViewModel(get<UserApi>()) }
    // Koin definition building PayViewModel from the goods and user APIs.
    // The order must match the constructor: goods API first, then user API. Both come from
    // subRetrofit, so they share its configuration.
    viewModel { PayViewModel(get<GoodsApi>(), get<UserApi>()) }
    viewModel { WXViewModel(get<UserApi>()) }
    viewModel { ActiveViewModel(get<UserApi>()) }
    viewModel { RemoveViewModel(get<UserApi>()) }
}
