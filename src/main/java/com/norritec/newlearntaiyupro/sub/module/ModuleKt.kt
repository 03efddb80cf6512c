package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.api.AppApi
import com.norritec.newlearntaiyupro.sub.api.GoodsApi
import com.norritec.newlearntaiyupro.sub.api.RetrofitFactory
import com.norritec.newlearntaiyupro.sub.api.UserApi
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
