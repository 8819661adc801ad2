package coroutines

import collectors.AtomicReferenceCollector
import kotlinx.coroutines.CoroutineScope
import ads.flow.f1_2

class StoryCollector(val kind: Int, val store: StoryStore) : suspend (CoroutineScope) -> Any? {

    // kind 0 keeps the store's reference updated from its data flow; otherwise the flow is read once and the result returned
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val flow = this.store.dataStore.data

        if (kind == 0) {
            // Collecting suspends for as long as the flow keeps emitting, so Unit is returned only
            // after it completes.
            flow.collect(AtomicReferenceCollector(this.store.latestValue, 1))
            return Unit
        }

        return f1_2.o(flow)
    }
}
