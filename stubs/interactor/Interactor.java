// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package interactor;

import dispatch.Dispatcher;
import settings.Settings;
import storage.DataStore;

public class Interactor {
    public Interactor(DataStore store, Settings settings, Dispatcher dispatcher) {
    }
}
