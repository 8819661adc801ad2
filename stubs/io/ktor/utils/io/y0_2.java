// Stands in for an obfuscated Ktor writer scope that only the library branch (kind 3) of
// app.mivenix.StatusCoroutine uses: field a is the scope's channel.
package io.ktor.utils.io;

public class y0_2 {
    public final t0_2 a;

    public y0_2(t0_2 a) {
        this.a = a;
    }
}
