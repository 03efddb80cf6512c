package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.ui.forget.ForgetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition building ForgetViewModel from the user API.
internal object ModuleSubViewModelModuleClosure1x5 : (Scope, DefinitionParameters) -> ForgetViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForgetViewModel {
        // The UserApi is resolved from scope, so subServiceModule must be loaded, or this call
        // throws on first use.
        return ForgetViewModel(scope.get<UserApi>())
    }
}
