/*
 * Routes calls from many small interfaces to one untyped delegate, and the integer typed records
 * which role an instance was built for. Each constructor sets typed and builds or stores the
 * matching delegate. Most methods cast delegate to the type they expect, so calling a method on an
 * instance built for another role throws ClassCastException. Roles include an encrypted key-value
 * store, a restore check on app-id preferences, database opening, loader and fetcher factories,
 * buffer recycling, message field writing and crash handling. The companion keeps one lazily
 * started background Handler that all instances share.
 */
package ads.bridge

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import androidx.drawerlayout.widget.DrawerLayout
import buffer.BufferLimits
import buffer.BufferPools
import buffer.StreamReader
import cache.SizedCache
import cached.CachedLoader
import callback.Callback
import callback.Request
import com.google.android.gms.common.api.internal.zaaz
import com.google.android.gms.common.api.internal.zabv
import com.google.android.gms.common.internal.zam
import com.google.android.gms.internal.play_billing.zzfa
import com.google.android.gms.internal.play_billing.zzfp
import com.google.android.gms.internal.play_billing.zzfv
import com.google.android.gms.internal.play_billing.zzhr
import com.google.android.gms.measurement.internal.zzji
import com.google.android.gms.measurement.internal.zzjl
import com.google.android.gms.tasks.Task
import com.ironsource.adqualitysdk.sdk.StringFog
import config.Config
import connection.HelperConnection
import core.DrawerCallback
import core.Settings
import driver.DatabaseConnection
import driver.DatabaseDriver
import entry.EntryKey
import entry.EntryResult
import entry.EntryStore
import fetcher.AssetFetcher
import fetcher.ContentFetcher
import fetcher.Fetcher
import holder.Holder
import lambda.Action
import loader.AssetFetcherFactory
import loader.AssetLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.UriFetcherFactory
import loader.UriLoader
import openhelper.OpenHelper
import pool.ConnectionPool
import provider.Provider
import reporting.CrashController
import reporting.CrashTask
import reporting.TaskAwait
import runner.TaskRunner
import source.Source
import spec.FloatSpec
import spec.Spec
import spec.SpecProvider
import storage.SecureStore
import strings.PathNames
import strings.TextDefaults
import tracker.IndexTracker
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared implementation of several small interfaces; [typed] tells which role an
 * instance plays and [delegate] holds the object that role works on.
 */
class TypedDelegate : SpecProvider,
    zam, Provider, Callback,
    DatabaseDriver, LoaderFactory, AssetFetcherFactory, UriFetcherFactory {

    /**
     * Set by most constructors and cast by methods to the type their role needs, so it must match
     * the constructor used; it stays null after the (typed, flag) constructor.
     */
    var delegate: Any? = null
    /**
     * Fixed at construction; build() reads it to choose the loader.
     */
    val typed: Int

    constructor(typed: Int, flag: Boolean) {
        this.typed = typed
    }

    constructor(typed: Int) {
        this.typed = typed
        // Example: TypedDelegate(26) gets a SizedCache of 20, which build() later wraps in a
        // CachedLoader; TypedDelegate(5) gets the IndexTracker that dispatch() needs; other codes
        // start with an empty AtomicReference.
        when (typed) {
            5 -> delegate = IndexTracker(0)
            26 -> delegate = SizedCache(20)
            else -> delegate = AtomicReference<Any?>(null)
        }
    }

    constructor(delegate: Any?, typed: Int) {
        this.typed = typed
        this.delegate = delegate
    }

    constructor(layout: DrawerLayout?, callback: DrawerCallback?) {
        typed = 12
        delegate = callback
    }

    /**
     * The reader created here is the one whose byte array recycleBuffer() later hands to the
     * shared pool.
     */
    constructor(stream: InputStream?) {
        typed = 8
        delegate = StreamReader(stream, TextDefaults.CHARSET)
    }

    /**
     * get(value) later returns this same FloatSpec for every index.
     */
    constructor(defValue: Float) {
        typed = 3
        delegate = FloatSpec(defValue, 0.01f)
    }

    constructor(openHelper: OpenHelper) {
        typed = 22
        delegate = openHelper
    }

    constructor(capacity: Int, keepAliveDuration: Long) {
        typed = 21
        delegate = ConnectionPool(TaskRunner.DEFAULT, capacity, keepAliveDuration)
    }

    constructor(w: com.google.android.gms.internal.play_billing.r0_2) {
        typed = 7
        delegate = w
        // Links both ways: this instance holds the writer, and the writer's a field holds this
        // instance.
        w.a = this
    }

    constructor(
        applicationContext: Context,
        apiKey: String,
        mobileAppID: String
    ) {
        // Storage is set before the cipher, which is built from the package name, app identity,
        // mobileAppID and KeyMaterial bytes.
        typed = 0
        val secureStore = SecureStore()
        // KeyValueStore and AppIdentity receive the application context rather than the caller's
        // context.
        val appContext = applicationContext.applicationContext
        secureStore.storage = KeyValueStore(appContext, apiKey)
        // Reading the shared state makes sure the cipher class is initialised first.
        val cipherState = ValueCipher.state
        val keyBytes: ByteArray = KeyMaterial.bytes
        val packageName = appContext.packageName
        val identity = AppIdentity.of(appContext)
        secureStore.cipher = ValueCipher(packageName, identity, mobileAppID, keyBytes)
        delegate = secureStore
    }

    constructor(context: Context) {
        typed = 20
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("com.google.android.gms.appid", 0)
        delegate = sharedPreferences
        // Android backups leave out noBackupFilesDir, so after a restore the marker is missing
        // even though the preferences came back.
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    // Preferences are read and cleared while holding this instance's lock.
                    val empty: Boolean = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    // A fresh marker file with existing preferences means the app data was restored.
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // commit() writes synchronously, so the cleared state is on disk
                            // before the constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // A failed create is only logged at debug level; preferences stay as they are, and
                // the next construction tries again because the file still does not exist.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    fun dispatch(id: Int, exists: Boolean) {
        // Requires an IndexTracker delegate, as code 5 provides; when exists is false, nothing
        // happens.
        val tracker = delegate as IndexTracker
        if (exists) {
            tracker.mark(id)
            return
        }
    }

    override fun handle(request: Request): Any? {
        return (delegate as Action).invoke(request)
    }

    override fun c(): Boolean {
        return true
    }

    fun fetchEntry(): EntryResult? {
        val work = delegate as androidx.work.s_2
        val store = work.e as EntryStore
        // g(true) and the lookup both run under the store's lock, so no other code holding that
        // lock runs between them.
        val entry = synchronized(store) {
            work.g(true)
            store.find((work.c as EntryKey).id)
        }
        // A missing entry yields null rather than an empty EntryResult.
        if (entry != null) {
            return EntryResult(entry)
        }
        return null
    }

    fun isConnected(): Boolean {
        val d: zabv? = (delegate as zaaz).d
        // False when d is null; otherwise d.e() decides.
        return (d != null && d.e())
    }

    override fun get(): Any? {
        val apiHolder = delegate as com.google.android.gms.common.api.internal.f0_2
        // The casts throw unless c is a Source and d is a Config.
        return Holder(apiHolder.c as Source, apiHolder.d as Config)
    }

    override fun buildUriFetcher(uri: Uri): Fetcher {
        return ContentFetcher(delegate as ContentResolver, uri, 1)
    }

    override fun get(value: Int): Spec {
        // The value argument is not consulted; every index gets the FloatSpec from the Float
        // constructor.
        return delegate as FloatSpec
    }

    fun notifyVisibility(view: View, virtualId: Int, visible: Boolean) {
        // The virtual-id overload of notifyViewVisibilityChanged exists from API 27; on older
        // versions nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            (delegate as AutofillManager).notifyViewVisibilityChanged(
                view,
                virtualId,
                visible
            )
    }

    override fun buildAssetFetcher(manager: AssetManager, fileName: String): Fetcher {
        return AssetFetcher(manager, fileName, 0)
    }

    fun handleUncaughtException(
        settings: Settings, thread: Thread, throwable: Throwable
    ) {
        val controller = delegate as CrashController
        // Locking the controller makes concurrently crashing threads take turns.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            android.support.v4.media.session.b_2.w()
            val currentTimeMillis = System.currentTimeMillis()
            val task: Task<*> = controller.workers.common.submit(
                CrashTask(controller, currentTimeMillis, throwable, thread, settings)
            )
            try {
                // Blocks the crashing thread until the task ends; a timeout is logged apart from
                // other errors, and nothing is rethrown.
                TaskAwait.await(task)
            } catch (e1: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e1: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e1)
            }
        }
    }

    override fun open(fileName: String): DatabaseConnection {
        val openHelper = delegate as OpenHelper
        val databaseName = openHelper.databaseName
        // Example: with no configured name, open(":memory:") succeeds, but open("app.db") throws.
        if (databaseName == null) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException(
                    "This driver is configured to open an in-memory database but a file-based named '" +
                        fileName + "' was requested."
                )
            }
        } else if (databaseName != fileName &&
            PathNames.lastSegment('/', databaseName, databaseName) != PathNames.lastSegment('/', fileName, fileName)
        ) {
            // Reached when the names differ both in full and in PathNames.lastSegment split on
            // '/'.
            throw IllegalArgumentException(
                "This driver is configured to open a database named '" + openHelper.databaseName + "' but '" +
                    fileName + "' was requested."
            )
        }
        // Every accepted name opens the helper's writable database; fileName only gates the check
        // above.
        return HelperConnection(openHelper.writableDatabase)
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Code 24 needs no delegate; codes other than 23 and 24 throw unless delegate is a
        // SizedCache.
        return when (typed) {
            23 -> { AssetLoader(0, delegate as AssetManager, this) }
            24 -> { UriLoader(this) }
            else -> { CachedLoader(delegate as SizedCache) }
        }
    }

    fun recycleBuffer() {
        val reader = delegate as StreamReader
        val pool = BufferPools.shared
        val bytes = reader.byteBuffer.array()
        // Holding the pool lock keeps the size check and the append together.
        synchronized(pool) {
            val size = pool.size
            // Example: an 8192-byte array and pool.size 0 are accepted if 8192 <
            // BufferLimits.MAX_SIZE, and pool.size becomes 4096; arrays that would reach the limit
            // are not added.
            if (bytes.size + size < BufferLimits.MAX_SIZE) {
                pool.size = size + bytes.size / 2
                pool.buffers.addLast(bytes)
            }
        }
    }

    @Throws(zzfv::class)
    fun writeMessage(fieldNumber: Int, value: Any?, schema: com.google.android.gms.internal.play_billing.l1_2) {
        val writer = delegate as com.google.android.gms.internal.play_billing.r0_2
        val message = value as zzfa
        // Order matters: the header and the value of message.d(schema) go to the writer before
        // schema.e receives this instance.
        writer.s(fieldNumber, 2)
        writer.u(message.d(schema))
        schema.e(message, this)
    }

    @Throws(zzfv::class)
    fun writeField(fieldNumber: Int, field: Any?) {
        val writer = delegate as com.google.android.gms.internal.play_billing.r0_2
        // Both branches write the same opening value, fieldNumber through t and the same closing
        // value; only the payload call differs, h for zzfp and p for zzhr.
        if (field is zzfp) {
            writer.u(11)
            writer.t(2, fieldNumber)
            writer.h(3, field)
            writer.u(12)
            return
        }
        // Anything that is not zzfp must be a zzhr or null, or the cast throws.
        val bytes = field as zzhr?
        writer.u(11)
        writer.t(2, fieldNumber)
        writer.u(26)
        writer.p(bytes)
        writer.u(12)
    }

    fun deleteKey(key: String?) {
        val secureStore = delegate as SecureStore
        // Any Throwable, including a wrong storage type, is swallowed, so callers get no signal
        // that the delete failed.
        try {
            val kvStore = secureStore.storage as KeyValueStore
            synchronized(kvStore) {
                kvStore.db.delete(KeyValueStore.TABLE_NAME, StringFog.decrypt("", ""), arrayOf(key))
            }
        } catch (e: Throwable) {
        }
    }

    fun getValue(key: String?): String? {
        val secureStore = delegate as SecureStore
        val stored: String? = try {
            (secureStore.storage as KeyValueStore).get(key)
        } catch (e: Throwable) {
            // A read failure returns null.
            return null
        }
        // Null or empty stored text is returned without decryption.
        if (stored == null || TextUtils.isEmpty(stored)) {
            return stored
        }
        // A CipherException gives an empty string; any other error gives null.
        return try {
            (secureStore.cipher as ValueCipher).decrypt(stored)
        } catch (e: CipherException) {
            ""
        } catch (e: Throwable) {
            null
        }
    }

    fun putValue(key: String?, value: String?) {
        val secureStore = delegate as SecureStore
        try {
            // Encryption runs first; if it throws, nothing is written and the error is swallowed.
            val encrypted = (secureStore.cipher as ValueCipher).encrypt(value)
            (secureStore.storage as KeyValueStore).put(key, encrypted)
        } catch (e: Throwable) {
        }
    }

    companion object {
        @JvmField
        var handler: Handler? = null

        @JvmStatic
        fun fromString(s: String?): TypedDelegate {
            // Only a single-character code is parsed; anything else is treated as unset.
            val state: zzji = if (!TextUtils.isEmpty(s) && s!!.length <= 1) zzjl.e(s[0]) else zzji.UNINITIALIZED
            // Wraps the state under code 29 through the (delegate, typed) constructor. Example:
            // "A" goes through zzjl.e('A'), while null, "" or "AB" give UNINITIALIZED.
            return TypedDelegate(state, 29)
        }

        @JvmStatic
        fun backgroundHandler(): Handler {
            // The class lock means only one HandlerThread is started even if the first calls race;
            // later calls reuse the cached handler.
            return synchronized(TypedDelegate::class.java) {
                if (handler == null) {
                    val thread = HandlerThread(StringFog.decrypt("", ""))
                    thread.start()
                    handler = Handler(thread.looper)
                }
                handler!!
            }
        }
    }
}
