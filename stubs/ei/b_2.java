// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ei;

import app.installations.q_2;

public interface b_2 {
    void a(q_2 receiver);
}
