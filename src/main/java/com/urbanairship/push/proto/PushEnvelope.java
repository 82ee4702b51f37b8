/*
 * Carries two repeated lists of Entry messages, first as field 1 and second as field 2, and no
 * single-value fields. parseFrom decodes a byte string through PushEnvelopeBuilder and its
 * buildParsed step. isInitialized asks every entry of both lists, so two empty lists pass. writeTo
 * emits every first entry and then every second entry, each as a length-prefixed record.
 * getSerializedSize sums the same records once and caches the total.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PushEnvelope extends GeneratedMessageLite {

    private static final PushEnvelope DEFAULT_INSTANCE = new PushEnvelope((byte) 0);
    /**
     * Both lists start as the shared empty list and hold Entry objects.
     */
    public List first = Collections.emptyList();
    public List second = Collections.emptyList();
    /**
     * -1 until the first getSerializedSize call stores the total.
     */
    private int memoizedSize = -1;
    
    private PushEnvelope() {}
    
    // Used only for the shared default instance.
    private PushEnvelope(byte noInit) {}
    
    // Used by the builder.
    PushEnvelope(char marker) {
        this();
    }
    
    /**
     * Throws InvalidProtocolBufferException when the parsed envelope is rejected.
     */
    public static PushEnvelope parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return PushEnvelopeBuilder.buildParsed((PushEnvelopeBuilder) PushEnvelopeBuilder.create().mergeFrom(input));
    }
    
    public static PushEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final PushEnvelope getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final PushEnvelopeBuilder newBuilderForType() {
        return PushEnvelopeBuilder.create();
    }
    
    @Override
    public final PushEnvelopeBuilder toBuilder() {
        return PushEnvelopeBuilder.create().mergeFrom(this);
    }
    
    /**
     * Every entry of both lists must be initialized.
     */
    @Override
    public final boolean isInitialized() {
        for (Object element : first) {
            if (!((Entry) element).isInitialized()) return false;
        }
        for (Object element : second) {
            if (!((Entry) element).isInitialized()) return false;
        }
        return true;
    }
    
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        // Entries of the first list all go out before any of the second; an empty first list goes
        // straight to the second.
        Iterator iterator = this.first.iterator();
        while (true) {
            Entry element;
            if (!iterator.hasNext()) {
                // Reusing the iterator switches to the second list, and reaching its end returns
                // from writeTo.
                iterator = this.second.iterator();
                while (true) {
                    if (!iterator.hasNext()) return;
                    element = (Entry)iterator.next();
                    output.writeMessage(2, element);
                }
             }
            element = (Entry)iterator.next();
            output.writeMessage(1, element);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;
        int size1 = 0;
        Iterator iterator = this.first.iterator();
        while (true) {
            Entry element;
            if (!iterator.hasNext()) {
                // Same switch as in writeTo; the total is cached only after both lists are summed.
                iterator = this.second.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        this.memoizedSize = size1;
                        return size1;
                    }
                    element = (Entry)iterator.next();
                    size1 = size1 + CodedOutputStream.computeMessageSize(2, element);
                }
            }
        element = (Entry)iterator.next();
        // Each entry adds one tag byte (10 for field 1, 18 for field 2), a length prefix and its
        // own size; an entry of 5 bytes costs 1 + 1 + 5 = 7.
        size1 = size1 + CodedOutputStream.computeMessageSize(1, element);
        }
    }
   
}
