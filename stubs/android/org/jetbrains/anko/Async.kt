// Stand-in for Anko's doAsync and uiThread (org.jetbrains.anko, not served): runs the task on a background thread,
// and uiThread's block on the main thread.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val background = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

class AnkoAsyncContext<T>(val receiver: T)

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(this)
    return background.submit<Unit> { context.task() }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean = Handler(Looper.getMainLooper()).post { f(receiver) }
