package query

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** Runs a query and waits on the calling thread for its answer (its error is thrown). */
class BlockingQueryRunner<T : Any>(private val query: SingleOnSubscribe<T>) {
    fun execute(): T = Single.create(query).blockingGet()
}
