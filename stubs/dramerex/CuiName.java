// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public enum CuiName {
    CUI_NAME_GMSG,
    CUI_NAME_PERSISTENT_CACHE_FILE_DELETE
}
