// Stands in for an obfuscated SDK value supplier that only the library branch (kind 4) of
// app.mivenix.StatusCoroutine calls: a() returns the value.
package v7;

public interface r_2 {
    Object a();
}
