package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.ui.remove.RemoveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition building RemoveViewModel from the user API.
internal object ModuleSubViewModelModuleClosure1x9 : (Scope, DefinitionParameters) -> RemoveViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveViewModel {
        // The UserApi is resolved from scope, so subServiceModule must be loaded, or this call
        // throws on first use.
        return RemoveViewModel(scope.get<UserApi>())
    }
}
