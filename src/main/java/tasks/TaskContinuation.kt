package tasks

import continuations.SuspendedCall
import taskapi.CompletionListener
import taskapi.MlResultTask

class TaskContinuation<TResult>(@JvmField val continuation: SuspendedCall<Any?>) : CompletionListener {
	override fun onComplete(task: MlResultTask<TResult?>) {
		val e = task.exception
		// An exception takes precedence over cancellation; the continuation is cancelled only when
		// the task has no exception.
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
