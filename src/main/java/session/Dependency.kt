package session

import reporting.Subscriber
import java.util.concurrent.CountDownLatch

data class Dependency(val latch: CountDownLatch, var subscriber: Subscriber? = null)
