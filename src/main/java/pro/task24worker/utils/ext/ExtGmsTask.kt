/*
 * Lets Kotlin lambdas be registered as Play Services Task listeners, returning the same task so
 * calls can be chained.
 */
package pro.task24worker.utils.ext

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

/**
 * With the default executor, each call creates a new cached thread pool, so the callback runs on a
 * pool thread, not the main thread.
 */
inline fun <T> Task<T>
    .addFailureListener(
        executor: Executor = Executors.newCachedThreadPool(),
        crossinline onFailure: (Throwable) -> Unit
    ): Task<T> =
    addOnFailureListener(executor, OnFailureListener { onFailure.invoke(it) })

inline fun <T> Task<T>
    .addSuccessListener(
        executor: Executor = Executors.newCachedThreadPool(),
        crossinline onSuccess: (T) -> Unit
    ): Task<T> =
    addOnSuccessListener(executor, OnSuccessListener<T> { onSuccess.invoke(it) })
