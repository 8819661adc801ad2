// Stands in for an obfuscated Ktor I/O channel that only the library branch (kind 3) of
// app.mivenix.StatusCoroutine uses: d() ends it.
package io.ktor.utils.io;

public interface t0_2 {
    void d();
}
