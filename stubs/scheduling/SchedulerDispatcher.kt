// Stand-in for the renamed kotlinx.coroutines scheduler dispatcher type called by the app branch (onBillingSetupFinished) of app/media/Reflection.kt; hands on to kotlinx.coroutines.
package scheduling

typealias SchedulerDispatcher = kotlinx.coroutines.CoroutineDispatcher
