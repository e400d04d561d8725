// Stand-in for Koin 1 (org.koin.dsl.context), not served by any registry: the `single`/`factory`
// declarations of a module, keyed by the type they build.
package org.koin.dsl.context

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterList

typealias Definition<T> = (ParameterList) -> T

class BeanDefinition<T>(val single: Boolean, val definition: Definition<T>)

class ModuleDefinition {
    val definitions = HashMap<KClass<*>, BeanDefinition<*>>()

    inline fun <reified T : Any> single(noinline definition: Definition<T>) {
        definitions[T::class] = BeanDefinition(true, definition)
    }

    inline fun <reified T : Any> factory(noinline definition: Definition<T>) {
        definitions[T::class] = BeanDefinition(false, definition)
    }
}
