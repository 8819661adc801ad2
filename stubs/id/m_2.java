// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package id;

public class m_2 {
    public m_2(String language) {
    }
}
