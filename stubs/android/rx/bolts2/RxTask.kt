/*
 * Stands in for RxTask of the RxBolts2 library (rx.bolts2): turns a Bolts Task into an RxJava 2 Single.
 */
package rx.bolts2

import bolts.Task
import io.reactivex.Single
import java.util.concurrent.CancellationException

object RxTask {
    /** Succeeds with the task's result, fails with its error (a cancelled task or a null result fails too). */
    @JvmStatic
    fun <T> single(task: Task<T>): Single<T> = Single.create { emitter ->
        task.continueWith<Unit> {
            when {
                it.isCancelled -> emitter.onError(CancellationException())
                it.isFaulted -> emitter.onError(it.error)
                else -> it.result?.let { result -> emitter.onSuccess(result) }
                    ?: emitter.onError(NullPointerException("The task has no result"))
            }
        }
    }
}
