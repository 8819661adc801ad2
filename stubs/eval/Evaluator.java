// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package eval;

public interface Evaluator {
    void onDiagnostic();
}
