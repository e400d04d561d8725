// Stand-in for Koin 1 (org.koin.standalone), not served by any registry: the started modules, and
// `inject()` for classes that are KoinComponents. Singles are built once, on first use.
package org.koin.standalone

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.BeanDefinition
import org.koin.dsl.module.Module

interface KoinComponent

object StandAloneContext {
    private val definitions = HashMap<KClass<*>, BeanDefinition<*>>()
    private val instances = HashMap<KClass<*>, Any>()

    @Synchronized
    fun startKoin(modules: List<Module>) {
        modules.forEach { definitions.putAll(it().definitions) }
    }

    @Synchronized
    fun <T : Any> get(clazz: KClass<T>, parameters: ParameterDefinition): T {
        val bean = definitions[clazz] ?: throw IllegalStateException("No definition for ${clazz.qualifiedName}")
        @Suppress("UNCHECKED_CAST")
        return if (bean.single) {
            instances.getOrPut(clazz) { bean.definition(parameters())!! } as T
        } else {
            bean.definition(parameters()) as T
        }
    }
}

inline fun <reified T : Any> KoinComponent.inject(
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { StandAloneContext.get(T::class, parameters) }
