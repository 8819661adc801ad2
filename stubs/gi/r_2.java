// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package gi;

public class r_2 implements Runnable {
    public r_2(m_2 core, long elapsed, String message) {
    }

    @Override
    public void run() {
    }
}
