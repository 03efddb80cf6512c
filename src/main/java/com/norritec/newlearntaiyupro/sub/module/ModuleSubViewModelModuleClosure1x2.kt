package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.ui.login.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition building LoginViewModel from the user API.
internal object ModuleSubViewModelModuleClosure1x2 : (Scope, DefinitionParameters) -> LoginViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginViewModel {
        // The UserApi is resolved from scope, so subServiceModule must be loaded, or this call
        // throws on first use.
        return LoginViewModel(scope.get<UserApi>())
    }
}
