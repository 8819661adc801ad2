// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package core;

import dramerex.AdPresenter;

public class PresenterProvider {
    public AdPresenter presenter() {
        return null;
    }
}
