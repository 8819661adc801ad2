// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

public class w1 implements Runnable {
    public w1(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
