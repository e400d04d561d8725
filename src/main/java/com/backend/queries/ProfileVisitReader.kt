/*
 * Turns a reader positioned on one visit object into a ProfileVisit by calling its companion
 * invoke.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProfileVisitReader : Function1<ResponseReader, FindProfileVisitsQuery.ProfileVisit> {
  operator override fun invoke(reader: ResponseReader): FindProfileVisitsQuery.ProfileVisit = FindProfileVisitsQuery.ProfileVisit(reader)
}
