/*
 * Holds mutable loader settings with defaults: three attempts, a runner built with false, and a
 * dispatch function that wraps this object.
 */
package app.http.client;

public final class AdLoaderState {

    public final PolicyBlock policy = new PolicyBlock(2, null);

    public functions.Function2Like handler = new com.moloco.sdk.publisher.c_2(7);

    public com.moloco.sdk.internal.publisher.nativead.ui.j_2 dispatcher =
            new com.moloco.sdk.internal.publisher.nativead.ui.j_2(3);

    public int maxAttempts;

    public CommandRunner runner;

    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.q_2 dispatchFunction;

    public AdLoaderState() {
        CommandRunner commandRunner = new CommandRunner(false);
        this.maxAttempts = 3;
        this.runner = commandRunner;
        // Field initializers run before this body, so policy, handler and dispatcher are already
        // set when this object is handed to the wrapper here.
        com.moloco.sdk.publisher.c_2 dispatching = new com.moloco.sdk.publisher.c_2(this);
        this.dispatchFunction =
                new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.q_2(dispatching, 9);
    }
}
