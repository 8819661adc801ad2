// Plain stand-in for a library internal used by the library branch of ads/internal/DialogClickListener.kt (mode 1).
package dramerex;

public class cs1 {
    public void a(String message, tx0 request, boolean retry) {
    }
}
