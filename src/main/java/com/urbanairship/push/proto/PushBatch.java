package com.urbanairship.push.proto;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Four string fields plus repeated PlainMessage entries under field 5, written and sized in field
 * order.
 */
public final class PushBatch extends com.google.b.i {
    
    private static final PushBatch DEFAULT_INSTANCE = new PushBatch((byte) 0);
    boolean hasFirst;
    public String first = "";
    boolean hasSecond;
    public String second = "";
    boolean hasThird;
    public String third = "";
    boolean hasFourth;
    public String fourth = "";
    /**
     * Starts as the shared immutable empty list. Builders swap in an ArrayList before adding
     * anything.
     */
    public List messages = Collections.emptyList();
    private int memoizedSize = -1;
    
    private PushBatch() {}
    
    // Used only for the shared default instance.
    private PushBatch(byte noInit) {}
    
    // Used by the builder.
    PushBatch(char marker) {
        this();
    }
    
    /**
     * Fails unless first, second and third are set and every message has both a name and a
     * description. The fourth field is optional.
     */
    public static PushBatch parseFrom(com.google.b.c_2 input) throws com.google.b.m {
        return PushBatchBuilder.buildParsed((PushBatchBuilder) PushBatchBuilder.create().a(input));
    }
    
    public static PushBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final void a(com.google.b.f output) throws IOException {
        c();
        if (this.hasFirst) {
            output.a(1, this.first);
        }
        if (this.hasSecond) {
            output.a(2, this.second);
        }
        if (this.hasThird) {
            output.a(3, this.third);
        }
        if (this.hasFourth) {
            output.a(4, this.fourth);
        }
        Iterator iterator = this.messages.iterator();
            while (true) {
            if (!iterator.hasNext()) return;
            // An element that is not a PlainMessage throws ClassCastException here.
            PlainMessage element = (PlainMessage)iterator.next();
            output.a(5, element);
        }
    }
    
    @Override
    public final int c() {
        int size = memoizedSize;
        // Once cached, the size is returned as is, so the fields and list must not change after
        // the first call.
        if (size != -1) return size;
        int size1 = 0;
        if (hasFirst) size1 += com.google.b.f.b(1, first);
        if (hasSecond) size1 = size1 + com.google.b.f.b(2, second);
        if (hasThird) size1 = size1 + com.google.b.f.b(3, third);
        if (hasFourth) size1 = size1 + com.google.b.f.b(4, fourth);
        Iterator iterator = this.messages.iterator();
            while (true) {
            if (!iterator.hasNext()) {
                this.memoizedSize = size1;
                return size1;
            }
            PlainMessage element = (PlainMessage)iterator.next();
            size1 = size1 + com.google.b.f.b(5, element);
        }
    }
    
}
