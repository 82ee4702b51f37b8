package com.urbanairship.push.proto;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Two repeated lists of Entry. Every element of first goes out under field 1, then every element
 * of second under field 2, so the groups never interleave.
 */
public final class PushEnvelope extends com.google.b.i {

    private static final PushEnvelope DEFAULT_INSTANCE = new PushEnvelope((byte) 0);
    public List first = Collections.emptyList();
    public List second = Collections.emptyList();
    private int memoizedSize = -1;
    
    private PushEnvelope() {}
    
    // Used only for the shared default instance.
    private PushEnvelope(byte noInit) {}
    
    // Used by the builder.
    PushEnvelope(char marker) {
        this();
    }
    
    /**
     * Throws com.google.b.m when the parsed envelope is rejected.
     */
    public static PushEnvelope parseFrom(com.google.b.c_2 input) throws com.google.b.m {
        return PushEnvelopeBuilder.buildParsed((PushEnvelopeBuilder) PushEnvelopeBuilder.create().a(input));
    }
    
    public static PushEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final void a(com.google.b.f output) throws IOException {
        c();
        Iterator iterator = this.first.iterator();
        while (true) {
            Entry element;
            // When first runs out, the same iterator variable moves on to second.
            if (!iterator.hasNext()) {
                iterator = this.second.iterator();
                while (true) {
                    if (!iterator.hasNext()) return;
                    element = (Entry)iterator.next();
                    output.a(2, element);
                }
             }
            element = (Entry)iterator.next();
            output.a(1, element);
        }
    }
    
    @Override
    public final int c() {
        int size = memoizedSize;
        // The cached size is returned once computed, so the lists must not change after that.
        if (size != -1) return size;
        int size1 = 0;
        Iterator iterator = this.first.iterator();
        while (true) {
            Entry element;
            if (!iterator.hasNext()) {
                iterator = this.second.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        this.memoizedSize = size1;
                        return size1;
                    }
                    element = (Entry)iterator.next();
                    size1 = size1 + com.google.b.f.b(2, element);
                }
            }
        element = (Entry)iterator.next();
        size1 = size1 + com.google.b.f.b(1, element);
        }
    }
   
}
