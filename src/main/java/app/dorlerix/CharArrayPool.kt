package app.dorlerix

import pool.ObjectPool

class CharArrayPool : ObjectPool {
    override fun recycle(instance: Any) {}

    override fun close() {}

    /**
     * Each obtain allocates a fresh 2048-char array. recycle and close do nothing, so arrays are
     * never reused.
     */
    override fun obtain(): Any {
        return CharArray(2048)
    }
}
