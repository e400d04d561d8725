/*
 * Compiled selection tree for fetching one photo. The non-null photo field takes id from the
 * operation variable and nests __typename plus the Photo fragment's selections, so its fields are
 * defined once in that fragment. typeSelections is declared first so __root can embed it.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.PhotoFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Photo

object GetPhotoQuerySelections {
    /**
     * Order matters here: object properties initialize top to bottom, and moving this list below
     * __root would give it a null child list.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Photo",
            possibleTypes = listOf(
                "Photo"
            )
        ).selections(PhotoFragmentSelections.__root).build()
    )

    /**
     * The argument binds to the id variable rather than a fixed value, so one tree serves every
     * photo lookup.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "photo",
            type = Photo.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "id",
                value = CompiledVariable("id")
            ).build()
        )).selections(typeSelections).build()
    )
}
