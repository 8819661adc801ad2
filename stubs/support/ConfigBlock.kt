// Stand-in for the renamed one-argument Kotlin function type that app/range/Dispatcher.kt implements (its app branches 27-29 are Room query blocks); hands on to kotlin's (P) -> R.
package support

typealias ConfigBlock<P, R> = (P) -> R
