/*
 * Bridges a Play services Task to a coroutine continuation. An exception resumes with failure,
 * otherwise cancellation cancels the continuation, and only then does success resume with the
 * result.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

class TaskContinuation<TResult>(@JvmField val continuation: CancellableContinuation<Any?>) : OnCompleteListener<TResult?> {
	override fun onComplete(task: Task<TResult?>) {
		val e = task.exception
		if (e == null) {
			if (task.isCanceled) {
				continuation.cancel()
			} else {
				continuation.resumeWith(Result.success(task.result))
			}
		} else {
			continuation.resumeWith(Result.failure(e))
		}
	}
}
