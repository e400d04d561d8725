/*
 * Wraps one Report as a row item for the reports list adapter.
 */
package com.fenranex.onlinedating.views.user.reports.list

import com.fenranex.onlinedating.models.Report

open class ReportsListItem(val report: Report)
