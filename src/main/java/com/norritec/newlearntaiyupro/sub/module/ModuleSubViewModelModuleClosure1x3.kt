package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.ui.info.UserInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition building UserInfoViewModel from the user API.
internal object ModuleSubViewModelModuleClosure1x3 : (Scope, DefinitionParameters) -> UserInfoViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserInfoViewModel {
        // The UserApi is resolved from scope, so subServiceModule must be loaded, or this call
        // throws on first use.
        return UserInfoViewModel(scope.get<UserApi>())
    }
}
