// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package app.installations;

public class q_2 {
    public gi.m_2 a;
}
