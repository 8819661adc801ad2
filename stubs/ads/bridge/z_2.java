// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

public class z_2 implements Runnable {
    public z_2(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
