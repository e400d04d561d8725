/*
 * Writes each visit in the list as an object, using that visit's own marshaller. A null list
 * writes no items.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProfileVisitListWriter : Function2<List<FindProfileVisitsQuery.ProfileVisit>?, ResponseWriter.ListItemWriter, Unit> {
  operator override fun invoke(value: List<FindProfileVisitsQuery.ProfileVisit>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { 
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
