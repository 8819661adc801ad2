// Stands in for an obfuscated Ktor copy task that only the library branch (kind 3) of
// app.mivenix.StatusCoroutine builds (source, sink, channel, limit) and runs with d(boolean).
package io.ktor.utils.io;

public class q_2 {
    public final t0_2 source;
    public final wo.b_2 sink;
    public final t0_2 channel;
    public final long limit;

    public q_2(t0_2 source, wo.b_2 sink, t0_2 channel, long limit) {
        this.source = source;
        this.sink = sink;
        this.channel = channel;
        this.limit = limit;
    }

    /** Runs the copy; these stand-in types carry no bytes, so there is nothing to do. */
    public void d(boolean close) {
    }
}
