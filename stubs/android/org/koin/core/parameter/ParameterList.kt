// Stand-in for Koin 1 (org.koin.core.parameter), not served by any registry: the parameters given to
// a definition, destructured there as `(a: A, b: B) -> ...`.
package org.koin.core.parameter

typealias ParameterDefinition = () -> ParameterList

class ParameterList(vararg val values: Any?) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> component1(): T = values[0] as T

    @Suppress("UNCHECKED_CAST")
    operator fun <T> component2(): T = values[1] as T
}

fun parametersOf(vararg values: Any?) = ParameterList(*values)

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
