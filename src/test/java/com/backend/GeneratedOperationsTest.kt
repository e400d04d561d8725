/*
 * Checks code generated by apollo3 in two ways. It serializes operation variables into a plain map
 * and compares that map with the expected keys. It also parses a JSON reply with nested fragments
 * and reads typed values back out of it.
 */
package com.backend

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.backend.type.FeedPostComplaintReportReason
import org.junit.Assert.assertEquals
import org.junit.Test

class GeneratedOperationsTest {
    /**
     * Wraps serializeVariables in beginObject and endObject so that root() returns the variables
     * as a Map that can be compared directly with mapOf. No custom scalar adapters are supplied.
     */
    private fun variables(op: com.apollographql.apollo3.api.Operation<*>): Any? {
        val writer = MapJsonWriter()
        writer.beginObject()
        op.serializeVariables(writer, CustomScalarAdapters.Empty)
        writer.endObject()
        return writer.root()
    }

    @Test
    fun variablesAreWrittenWithEnumsAndOnlyPresentOptionals() {
        assertEquals(
            mapOf("feedPostId" to "p1", "reason" to "ITS_PORNOGRAPHY", "body" to "spam"),
            variables(CreateFeedPostComplaintReportMutation("p1", FeedPostComplaintReportReason.ITS_PORNOGRAPHY, Optional.Present("spam")))
        )
        // With the optional third argument left out, the expected map has no "body" key at all,
        // rather than a null body.
        assertEquals(
            mapOf("feedPostId" to "p1", "reason" to "OTHER_PROBLEM"),
            variables(CreateFeedPostComplaintReportMutation("p1", FeedPostComplaintReportReason.OTHER_PROBLEM))
        )
    }

    @Test
    fun responseWithNestedFragmentsIsParsedIntoData() {
        val portal = """{"__typename":"Portal","id":"po1","appId":"a1","language":{"__typename":"Language","id":"l1","code":"es","name":"Español"},"androidAdsPlatformOrder":["admob","own"]}"""
        // The same portal object is used for defaultPortal and for both entries of portalsList,
        // which is why the size check below expects 2.
        val json = """{"data":{"app":{"__typename":"App","id":"a1","androidIdentifier":"com.x","defaultPortal":$portal,"portalsList":[$portal,$portal]}}}"""
        // dataAssertNoErrors makes the test fail if the parsed response carries errors.
        val app = GetAppQuery("com.x").parseJsonResponse(json).dataAssertNoErrors.app.appFragment

        assertEquals("com.x", app.androidIdentifier)
        assertEquals(2, app.portalsList.size)
        val defaultPortal = app.defaultPortal.portalFragment
        assertEquals(listOf("admob", "own"), defaultPortal.androidAdsPlatformOrder)
        assertEquals("es", defaultPortal.language.languageFragment.code)
    }
}
