package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.ui.register.RegisterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition building RegisterViewModel from the user API.
internal object ModuleSubViewModelModuleClosure1x4 : (Scope, DefinitionParameters) -> RegisterViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterViewModel {
        // The UserApi is resolved from scope, so subServiceModule must be loaded, or this call
        // throws on first use.
        return RegisterViewModel(scope.get<UserApi>())
    }
}
