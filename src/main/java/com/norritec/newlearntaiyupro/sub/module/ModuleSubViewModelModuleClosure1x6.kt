package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.api.GoodsApi
import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.ui.pay.PayViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition building PayViewModel from the goods and user APIs.
internal object ModuleSubViewModelModuleClosure1x6 : (Scope, DefinitionParameters) -> PayViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PayViewModel {
        // The order must match the constructor: goods API first, then user API. Both come from
        // subRetrofit, so they share its configuration.
        return PayViewModel(scope.get<GoodsApi>(), scope.get<UserApi>())
    }
}
