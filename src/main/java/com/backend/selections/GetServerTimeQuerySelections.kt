/*
 * Selection tree for reading the server clock: one non-null DateTime scalar field with no
 * arguments and no subselections.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.backend.type.DateTime

object GetServerTimeQuerySelections {
    /**
     * Being a scalar, serverTime has no child selections, so there is no typeSelections list.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "serverTime",
            type = DateTime.type.notNull()
        ).build()
    )
}
