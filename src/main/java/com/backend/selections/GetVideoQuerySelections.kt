/*
 * Compiled selection tree for fetching one video. The non-null video field binds id to the
 * operation variable and nests __typename and the Video fragment's selections. typeSelections is
 * built ahead of __root, the public tree.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.VideoFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Video

object GetVideoQuerySelections {
    /**
     * Must come before __root: Kotlin object initializers run in order, and a later list would
     * still be null when __root is built.
     */
    private val typeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Video",
            possibleTypes = listOf(
                "Video"
            )
        ).selections(VideoFragmentSelections.__root).build()
    )

    /**
     * For id = "v1" the variable reference resolves so that the field reads video(id: "v1").
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "video",
            type = Video.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "id",
                value = CompiledVariable("id")
            ).build()
        )).selections(typeSelections).build()
    )
}
