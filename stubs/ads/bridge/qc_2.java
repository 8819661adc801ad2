// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

public class qc_2 extends RuntimeException {
    public qc_2(Object source, Throwable cause, String message) {
        super(message, cause);
    }
}
