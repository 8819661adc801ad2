// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ko;

public class m_2 {
    public void resumeWith(Object result) {
    }

    public void a(Throwable cause) {
    }
}
