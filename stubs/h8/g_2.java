// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package h8;

public class g_2 {
    public String b;
    public int[] d = new int[0];
    public long[] e = new long[0];
    public double[] f = new double[0];
    public String[] g = new String[0];
    public byte[][] h = new byte[0][];
}
