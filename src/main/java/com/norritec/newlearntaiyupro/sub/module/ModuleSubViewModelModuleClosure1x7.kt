package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.wxapi.WXViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition building WXViewModel from the user API.
internal object ModuleSubViewModelModuleClosure1x7 : (Scope, DefinitionParameters) -> WXViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WXViewModel {
        // The UserApi is resolved from scope, so subServiceModule must be loaded, or this call
        // throws on first use.
        return WXViewModel(scope.get<UserApi>())
    }
}
