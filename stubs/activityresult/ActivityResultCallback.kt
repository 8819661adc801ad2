// Stand-in for the renamed ActivityResultCallback implemented by app/dispatch/MultiCallback.kt (app branch onActivityResult); hands on to the served androidx.activity ActivityResultCallback.
package activityresult

typealias ActivityResultCallback<O> = androidx.activity.result.ActivityResultCallback<O>
