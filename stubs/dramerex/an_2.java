// Plain stand-in for a library internal used by the library branch of ads/internal/DialogClickListener.kt (mode 0).
package dramerex;

public class an_2 {
    public an_2(fq1 handler, tx0 request, String message, Object continuation, int kind) {
    }
}
