// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package je;

import java.nio.charset.Charset;

public class q_2 {
    public int a;

    public q_2(byte[] data) {
    }

    public int a() {
        return 0;
    }

    public int q() {
        return 0;
    }

    public String o(int length, Charset charset) {
        return "";
    }

    public void A(int position) {
    }

    public void B(int bytes) {
    }
}
