// Stands in for an obfuscated SDK type that only the library branch (kind 3) of
// app.mivenix.StatusCoroutine passes on to io.ktor.utils.io.q_2; no member is called.
package wo;

public interface b_2 {
}
