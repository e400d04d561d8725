/*
 * Reads one item of the profileVisits list as an object and builds it with ProfileVisitReader,
 * producing a ProfileVisit.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProfileVisitListReader : Function1<ResponseReader.ListItemReader, FindProfileVisitsQuery.ProfileVisit> {
  operator override fun invoke(reader: ResponseReader.ListItemReader): FindProfileVisitsQuery.ProfileVisit = reader.readObject<FindProfileVisitsQuery.ProfileVisit>(ProfileVisitReader)
}
