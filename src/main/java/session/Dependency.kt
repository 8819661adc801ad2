/*
 * Pairs a CountDownLatch with a mutable subscriber that starts out null.
 */
package session

import java.util.concurrent.CountDownLatch

data class Dependency(val latch: CountDownLatch, var subscriber: Any? = null)
