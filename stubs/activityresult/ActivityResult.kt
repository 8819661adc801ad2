// Stand-in for the renamed ActivityResult read by the app branch (onActivityResult) of app/dispatch/MultiCallback.kt; hands on to the served androidx.activity ActivityResult.
package activityresult

typealias ActivityResult = androidx.activity.result.ActivityResult
