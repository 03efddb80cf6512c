package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.MainViewModel
import com.norritec.newlearntaiyupro.sub.api.AppApi
import com.norritec.newlearntaiyupro.sub.api.UserApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition building MainViewModel from the user and app APIs.
internal object ModuleSubViewModelModuleClosure1x1 : (Scope, DefinitionParameters) -> MainViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel {
        // The arguments are resolved by type, so each API needs exactly one binding in a loaded
        // module. The order must match the constructor: user API, then app API.
        return MainViewModel(scope.get<UserApi>(), scope.get<AppApi>())
    }
}
