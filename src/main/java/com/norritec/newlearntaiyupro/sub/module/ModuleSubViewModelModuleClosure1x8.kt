package com.norritec.newlearntaiyupro.sub.module

import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.ui.active.ActiveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition building ActiveViewModel from the user API.
internal object ModuleSubViewModelModuleClosure1x8 : (Scope, DefinitionParameters) -> ActiveViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActiveViewModel {
        // The UserApi is resolved from scope, so subServiceModule must be loaded, or this call
        // throws on first use.
        return ActiveViewModel(scope.get<UserApi>())
    }
}
