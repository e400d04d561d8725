// Stand-in for Anko's doAsync (org.jetbrains.anko, not served): runs the task on a background thread.
package org.jetbrains.anko

import java.util.concurrent.Executors
import java.util.concurrent.Future

private val background = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

fun <T> T.doAsync(task: () -> Unit): Future<Unit> = background.submit<Unit> { task() }
