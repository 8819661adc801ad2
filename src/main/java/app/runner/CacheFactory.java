/*
 * Lazily builds and caches one value per instance in the volatile cached slot, using key as its
 * input: a Logger named after a class, a disk cache built from a context provider, or a flag
 * result resolved through a shared registry. getLogger and getDiskCache use double-checked
 * locking. Each method casts cached and key to its own types, so one instance should serve only
 * one of these uses.
 */
package app.runner;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import app.compat.ContextHolder;
import app.compat.ReceiverCompat;
import app.diskcache.CacheState;
import app.diskcache.DiskCache;
import app.diskcache.FileDiskCache;
import app.fallback.FallbackCache;
import app.provider.ContextProvider;
import app.shared.TaggedDelegate;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.measurement.zzpe;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzph;
import com.google.android.gms.internal.measurement.zzql;

import java.io.File;
import java.util.Objects;
import java.util.logging.Logger;

public final class CacheFactory implements zzph {

    /**
     * Volatile so that threads skipping the lock see a fully built value, or the sentinel that a
     * writes last.
     */
    public volatile Object cached;
    public Object key;

    public CacheFactory(Class clazz) {
        this.key = clazz.getName();
    }

    @Override
    public final zzpg a(zzlk params) {
        u3_2 flag = (u3_2) this.cached;
        // Once cached holds the sentinel, key already holds the resolved result and is returned
        // directly.
        if (flag != zzpg.j) {
            zzpe registry = zzpg.i;
            registry.getClass();

            c4_2 holder = new c4_2(0);
            holder.b = false;

            Context appContext = params.b;
            // The registry key is computed once per flag and stored back in flag.d for later
            // calls.
            String string = flag.d;
            if (string == null) {
                string = (String) flag.a.apply(appContext);
                flag.d = string;
            }

            v3_2 entry = (v3_2) registry.a.computeIfAbsent(string, new b4_2(params, flag, holder));
            // holder.b is set false before the map call; the receiver and listener setup runs only
            // when it reads true afterwards.
            if (holder.b) {

                Context context = params.b;
                com.google.android.gms.internal.measurement.r0_2 listener = new com.google.android.gms.internal.measurement.r0_2(registry, 7);
                // Double-checked on the class lock so the receiver is registered and zzql.a is set
                // at most once.
                if (zzql.a == null) {
                    synchronized (zzql.class) {
                        if (zzql.a == null) {
                            // Inside the package named here no receiver is registered, but the
                            // listener is still stored.
                            if (!Objects.equals(context.getPackageName(), "com.google.android.gms")) {
                                // From API 33 registration goes through ReceiverCompat; older
                                // releases call Context.registerReceiver directly.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    ReceiverCompat.registerReceiver(context, new zzql(), new IntentFilter("com.google.android.gms.phenotype.UPDATE"));
                                } else {
                                    context.registerReceiver(new zzql(), new IntentFilter("com.google.android.gms.phenotype.UPDATE"));
                                }
                            }

                            zzql.a = listener;
                            com.google.android.gms.internal.measurement.r0_2 registered = zzql.a;
                        }
                    }
                }
            }

            // key is written before the volatile sentinel, so any thread that sees the sentinel
            // also sees the result.
            this.key = entry.a;
            this.cached = zzpg.j;
        }
        return (zzpg) this.key;
    }

    public Logger getLogger() {
        Logger cachedLogger;
        if ((cachedLogger = (Logger) this.cached) != null) {
            return cachedLogger;
        }

        synchronized (this) {
            cachedLogger = (Logger) this.cached;
            if (cachedLogger == null) {
                Logger logger = Logger.getLogger((String) this.key);
                this.cached = logger;
                return logger;
            }
        }
        return cachedLogger;
    }

    public DiskCache getDiskCache() {
        if (((DiskCache) this.cached) == null) {
            synchronized (this) {
                if (((DiskCache) this.cached) == null) {

                    FileDiskCache diskCache = null;
                    // key must be a ContextProvider whose holder is a ContextHolder, or this cast
                    // throws.
                    ContextHolder contextHolder = ((ContextHolder) ((ContextProvider) this.key).holder);
                    File cacheDir = contextHolder.context.getCacheDir();
                    File file = null;
                    if (cacheDir != null) {
                        file = new File(cacheDir, "image_manager_disk_cache");
                    }

                    // mkdirs returns false when the directory already exists, so the second check
                    // accepts an existing directory.
                    if (file != null && (file.mkdirs() || (file.exists() && file.isDirectory()))) {
                        diskCache = new FileDiskCache();
                        diskCache.delegate = new TaggedDelegate((byte) 0, 1);
                        diskCache.directory = file;
                        // 262144000 is 250 × 1024 × 1024.
                        diskCache.maxSize = 262144000L;
                        diskCache.state = new CacheState(0);
                    }
                    this.cached = diskCache;
                }

                // Still null when getCacheDir gave null or the directory could not be made, so the
                // fallback keeps the method from returning null.
                if (((DiskCache) this.cached) == null) {
                    this.cached = new FallbackCache(12);
                }
            }
        }
        return (DiskCache) this.cached;
    }

    /**
     * Leaves key and cached null; key must be set before any method that reads it.
     */
    public CacheFactory() {}
}
