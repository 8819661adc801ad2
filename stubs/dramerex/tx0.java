// Plain stand-in for a library internal used by the library branch of ads/internal/DialogClickListener.kt (modes 0, 1).
package dramerex;

public interface tx0 {
}
