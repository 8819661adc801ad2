/*
 * Resume point for StreamWriter.writeTo: invokeSuspend stores the result, sets the sign bit of
 * label and calls writeTo again with this object, which also keeps the output stream.
 */
package app.net.http;

import continuations.ContinuationImpl;
import coroutines.Completion;
import streams.StreamWriter;

import java.io.IOException;
import java.io.OutputStream;

public final class StreamContinuation extends ContinuationImpl {
    public OutputStream stream;

    public StreamContinuation(Completion completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return StreamWriter.writeTo(null, null, this);
    }

    public int label;
    public Object result;
}
