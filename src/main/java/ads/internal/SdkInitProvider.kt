/*
 * A content provider used for its attach hook. On attach it reads a manifest flag, gets the SDK
 * initializer and launches early initialization on that initializer's scope. The data methods are
 * stubs that return null or 0.
 */
package ads.internal

import dramerex.AdLogger
import dramerex.SdkComponent
import dramerex.SdkComponentFactory
import dramerex.SdkInitializer
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.launch
import tasks.WrappedBlock
import kotlin.coroutines.EmptyCoroutineContext

abstract class SdkInitProvider : ContentProvider() {
  final override fun onCreate(): Boolean = true

  final override fun attachInfo(context: Context, info: ProviderInfo) {
    super.attachInfo(context, info)
    // A missing meta-data bundle or key counts as false; the same flag goes to the component
    // factory and to the launched block.
    val earlyInit = info.metaData?.getBoolean(
      "com.google.android.libraries.ads.mobile.sdk.PREWARM_WEBVIEW",
      /* defaultValue= */ false,
    ) ?: false
    // Any exception from getting the component or launching is logged here and does not propagate
    // out of attachInfo.
    try {
      val initializer = (SdkComponentFactory.getComponent(context, null, earlyInit) as SdkComponent)
        .sdkInitializerProvider.get() as SdkInitializer
      // Only the first call starts the early initialization.
      if (initializer.initStarted.compareAndSet(false, true)) {
        initializer.scope.launch(
          EmptyCoroutineContext,
          block = WrappedBlock(androidx.room.q0_2(initializer, earlyInit, null), null, 1),
        )
      }
      // Logged even when initialization had already started and nothing new was launched.
      AdLogger.log("SDK early initialization triggered from ContentProvider.", null)
    } catch (e: Exception) {
      AdLogger.logError("Failed to initialize SDK from ContentProvider.", e)
    }
  }

  final override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?,
  ): Cursor? = null

  final override fun getType(uri: Uri): String? = null

  final override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

  final override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?,
  ): Int = 0
}
