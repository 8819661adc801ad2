/*
 * Reads a cursor-driven stream of bytes, little-endian ints and zigzag varints from a zt3 buffer
 * through a ByteAccessor. It also wraps an Android Paint, and it serves as a single shared
 * registry that tells weakly held NetworkTypeListeners about network-type changes. The four
 * instance fields change meaning with the constructor used, and every method casts them without
 * checks. A method therefore works only on an instance built by the matching constructor; any
 * other instance gets a ClassCastException.
 */
package paint;

import dramerex.xt3;
import dramerex.zt3;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import ads.internal.AlignmentException;
import ads.internal.ByteAccessor;
import ads.internal.CompletionWrapper;
import ads.internal.CryptoUtils;
import ads.internal.MalformedVarintException;
import ads.internal.TruncatedDataException;

import ads.flow.FlowSource;
import calls.CallContext;
import i1.a0_2;
import i1.g1_2;
import i1.m_2;
import i1.q1_2;
import i1.s1_2;
import i1.x0_2;
import network.NetworkTypeListener;
import operations.Operation;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StreamReader {
    /**
     * Created lazily by getInstance and used only in the connectivity role.
     */
    public static StreamReader instance;
    /**
     * Holds the zt3 buffer, the Paint, the FlowSource or the main-thread Handler, depending on the
     * constructor.
     */
    public Object source;
    /**
     * Holds the buffer cursor counted in 8-unit elements, the current blend mode, or the last
     * network type, depending on role.
     */
    public int position;
    /**
     * Holds the ByteAccessor, the Operation, or the CopyOnWriteArrayList of weak listener
     * references.
     */
    public Object codec;
    /**
     * Holds the completion, the CallContext, the lock that guards position in the connectivity
     * role, or the last color filter set on a Paint.
     */
    public Object colorFilter;


    public StreamReader(zt3 source, int position, ByteAccessor codec) {
        this.source = source;
        this.position = position;
        this.codec = codec;
    }

    public StreamReader(zt3 source, int position, ByteAccessor codec, CompletionWrapper completion) {
        this(source, position, codec);
        this.colorFilter = completion;
    }

    /**
     * Starts with blend mode 3, so a first setBlendMode(3) returns early and leaves the Paint
     * unchanged.
     */
    public StreamReader(Paint paint) {
        source = paint;
        m_2.Companion.getClass();
        // default blend mode
        position = 3;
    }

    public StreamReader(int position, Operation operation, CallContext context, FlowSource flow) {
        source = flow;
        this.position = position;
        codec = operation;
        colorFilter = context;
    }

    /**
     * Converts an offset to an element index: 24 gives position 3, and 20 fails the alignment
     * check. Checked exceptions escape unchecked through rethrow.
     */
    public void seek(long offset) {
        try {
            // element size derived from packed constants
            long[] packed = {0, 8, 0, 0, 0, 0, 0, 0, 1};
            long mask = packed[0];
            // With mask 0 this evaluates to 8, because ^ binds looser than + and - and 0 % 1 is 0.
            long elementSize = (~mask & packed[1] | packed[2]) + (mask & packed[3] | packed[4]) - packed[5] + packed[6] ^ packed[7] % packed[8];
            checkMultiple(offset);
            long step = offset / elementSize;
            // A step equal to the buffer length is accepted, which leaves the cursor at the end.
            if (step < 0 || step > ((zt3) source).a.length) {
                throw new TruncatedDataException();
            }
            position = (int) step;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cursor advances before getByte runs, so a failed read still moves it one step forward.
     */
    public long readByte() throws TruncatedDataException {
        try {
            return ((ByteAccessor) codec).getByte((zt3) source, this.position++);
        } catch (IndexOutOfBoundsException e) {
            throw new TruncatedDataException(e);
        }
    }

    /**
     * Assembles four bytes little-endian, first byte lowest. An IndexOutOfBoundsException partway
     * through leaves the cursor advanced by the bytes already read.
     */
    public int readInt() throws TruncatedDataException {
        int longByteCount = CryptoUtils.combine(1695460764, 396394489, 1519637107, 6072641) ^ 0x2278049c;
        int v;
        try {
            v = ((ByteAccessor) codec).getByte((zt3) source, this.position++) & longByteCount;
            v |= (((ByteAccessor) codec).getByte((zt3) source, this.position++) & longByteCount) << 8;
            v |= (((ByteAccessor) codec).getByte((zt3) source, this.position++) & longByteCount) << 16;
            // The top byte is not masked, so its sign extends into the result's high bits.
            v |= (((ByteAccessor) codec).getByte((zt3) source, this.position++)) << 24;
        } catch (IndexOutOfBoundsException e) {
            throw new TruncatedDataException(e);
        }
        return v;
    }

    /**
     * Throws AlignmentException unless the value is a multiple of 8, the same divisor that seek
     * and getOffset compute.
     */
    public static final void checkMultiple(long requiredMultiple) throws AlignmentException {
        long[] packed = {0, 8, 0, 0, 0, 0, 0, 0, 1};
        long mask = packed[0];
        if ((requiredMultiple % ((~mask & packed[1] | packed[2]) + (mask & packed[3] | packed[4]) - packed[5] + packed[6] ^ packed[7] % packed[8])) != 0L) {
            throw new AlignmentException();
        }
    }

    public zt3 readSlice(long requestedLength) throws AlignmentException, TruncatedDataException {
        int[] packed = {};
        int k0 = packed[0];
        int k1 = packed[1];
        int k2 = packed[2];
        int k3 = packed[3];
        int k4 = packed[4];
        int k5 = packed[5];
        int k6 = packed[6];
        int k7 = packed[7];
        int k8 = packed[8];
        int longByteCount = CryptoUtils.combine(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6) ^ k7 % k8;
        checkMultiple(getOffset() + requestedLength);
        int start = this.position;
        long startOffset = start;
        zt3 zBuffer = (zt3) this.source;
        long len = zBuffer.a.length;
        long endOffset = startOffset + (requestedLength >> longByteCount);
        if (endOffset > len || endOffset < startOffset) {
            throw new TruncatedDataException();
        }
        zt3 buf;
        try {
            buf = ((ByteAccessor) codec).slice(zBuffer, start, (int) endOffset);
        } catch (IndexOutOfBoundsException e) {
            throw new AssertionError(xt3.a(""), e);
        }
        position = (int) endOffset;
        return buf;
    }

    /**
     * Inverse of seek: position 3 gives offset 24.
     */
    public long getOffset() {
        long[] packed = {0, 8, 0, 0, 0, 0, 0, 0, 1};
        long mask = packed[0];
        long longByteCount = (~mask & packed[1] | packed[2]) + (mask & packed[3] | packed[4]) - packed[5] + packed[6] ^ packed[7] % packed[8];
        return (position) * longByteCount;
    }

    /**
     * Sets up the connectivity role. The lock, the listener list and a network type of 0 are all
     * in place before the receiver is registered.
     */
    public StreamReader(Context applicationContext) {
        source = new Handler(Looper.getMainLooper());
        codec = new CopyOnWriteArrayList<WeakReference<NetworkTypeListener>>();
        colorFilter = new Object();

        this.position = 0;

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        applicationContext.registerReceiver(new ConnectivityReceiver(this, 0), filter);
    }

    /**
     * The compare and set happen under the lock, so a repeated value returns early and listeners
     * are never told about a duplicate.
     */
    public static void updatePosition(StreamReader connectivityBroadcastReceiver, int position) {
        synchronized (connectivityBroadcastReceiver.colorFilter) {
            if (connectivityBroadcastReceiver.position == position) {
                return;
            }
            connectivityBroadcastReceiver.position = position;
        }
        // Listeners are called outside the lock. The iterator of a CopyOnWriteArrayList walks a
        // snapshot, so removing entries during the loop is allowed.
        Iterator iterator = ((CopyOnWriteArrayList) connectivityBroadcastReceiver.codec).iterator();
        while (iterator.hasNext()) {
            // A reference whose listener has been garbage-collected is dropped from the list
            // instead of being notified.
            Reference reference = (WeakReference)iterator.next();
            NetworkTypeListener listener = (NetworkTypeListener) reference.get();
            if (listener != null) {
                listener.onNetworkTypeChanged(position);
            } else {
                ((CopyOnWriteArrayList) connectivityBroadcastReceiver.codec).remove(reference);
            }
        }
    }

    /**
     * Synchronized so that only one instance is created. Contexts passed on later calls are
     * ignored.
     */
    public static synchronized StreamReader getInstance(Context context) {
        if (instance == null) {
            instance = new StreamReader(context);
        }
        return instance;
    }

    /**
     * Reads 7 payload bits per byte, least significant group first, and stops at the first byte
     * whose high bit is clear.
     */
    public long readSignedVarint() {
        try {
            int longByteCount = CryptoUtils.combine(2113091120, 659347295, -1784934195, 38700438) ^ 0x11f28218;
            int wIdx = 0;
            long v = 0L;
            try {
                for (; wIdx < longByteCount; wIdx += 7) {
                    byte b = ((ByteAccessor) codec).getByte((zt3) source, this.position++);
                    v = v | ((long) (b & 0x7F)) << wIdx;
                    // At shift 63 only one payload bit still fits, so values above 1 are rejected.
                    if (wIdx == 63) {
                        if (b > 1) {
                            throw new MalformedVarintException();
                        }
                        wIdx = 63;
                    }
                    if ((b & 0x80) == 0) {
                        // zigzag decoding
                        return (v >>> 1) ^ (0L - (v & 1L));
                    }
                }
                // Reached when the loop limit passes without a terminating byte.
                throw new MalformedVarintException();
            } catch (IndexOutOfBoundsException e) {
                throw new TruncatedDataException(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads under the same lock that updatePosition writes under.
     */
    public int getPosition() {
        int retInt;
        synchronized (colorFilter) {
            retInt = position;
        }
        return retInt;
    }

    /**
     * Maps 0 to 1 onto 0 to 255 with round-half-even: 0.5 gives 127.5, which becomes 128. The
     * value is not clamped here.
     */
    public void setAlpha2(float v) {
        Paint paint = (Paint) source;
        int nativeValue = (int) (float) Math.rint(v * 255.0f);

        paint.setAlpha(nativeValue);
    }

    /**
     * The mode is cached in position and the Paint is updated only on a change. API 29 and later
     * use setBlendMode, older versions a PorterDuffXfermode, each converted through g1_2.
     */
    public void setBlendMode(int blendMode) {
        if (position == blendMode) {
            return;
        }
        position = blendMode;
        Paint paint = (Paint) source;
        if (Build.VERSION.SDK_INT >= 29) {
            paint.setBlendMode(g1_2.m(blendMode));
        } else {
            paint.setXfermode(new PorterDuffXfermode(g1_2.r(blendMode)));
        }
    }

    /**
     * Converts the long color with g1_2.o before passing it to Paint.
     */
    public void setColor2(long j) {
        ((Paint) source).setColor(g1_2.o(j));
    }

    /**
     * Keeps the wrapper object, while the Paint receives its field a. Passing null clears the
     * Paint's filter.
     */
    public void setColorFilter2(a0_2 filter) {
        colorFilter = filter;
        ((Paint)source).setColorFilter(filter != null ? filter.a : null);
    }

    public void setStrokeCap(int cap) {
        Paint paint = (Paint) source;
        q1_2.Companion.getClass();
        // Codes 0, 1 and 2 select BUTT, ROUND and SQUARE; any other code falls back to BUTT.
        paint.setStrokeCap(cap == 2 ? Paint.Cap.SQUARE :
                cap == 1 ? Paint.Cap.ROUND :
                        cap == 0 ? Paint.Cap.BUTT :
                                Paint.Cap.BUTT);
    }

    public void setStrokeJoin(int join) {
        Paint paint = (Paint) source;
        s1_2.Companion.getClass();
        // Codes 0, 1 and 2 select MITER, ROUND and BEVEL; any other code falls back to MITER.
        paint.setStrokeJoin(join == 0 ? Paint.Join.MITER :
                join == 2 ? Paint.Join.BEVEL :
                        join == 1 ? Paint.Join.ROUND :
                                Paint.Join.MITER);
    }

    public void setStyle(int style) {
        Paint paint = (Paint) source;
        x0_2.Companion.getClass();
        // Only code 1 gives STROKE; every other value gives FILL.
        paint.setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
