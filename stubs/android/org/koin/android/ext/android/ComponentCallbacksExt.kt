// Stand-in for Koin 1's Android extensions (org.koin.android.ext.android), not served by any
// registry: startKoin from the Application, and `inject()` for activities and other components.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.module.Module
import org.koin.standalone.StandAloneContext

@Suppress("UNUSED_PARAMETER")
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>) =
    StandAloneContext.startKoin(modules)

inline fun <reified T : Any> ComponentCallbacks.inject(
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { StandAloneContext.get(T::class, parameters) }
