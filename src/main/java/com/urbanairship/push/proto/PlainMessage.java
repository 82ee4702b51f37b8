/*
 * Models a message with two required strings, name as field 1 and description as field 2, each
 * with a has-flag that controls whether it is serialized. PlainMessageBuilder sets the fields
 * through private setters, which only its mergeFrom methods call. PushBatch carries lists of these
 * messages and checks the same two flags itself. The encoded size is computed once and cached.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class PlainMessage extends GeneratedMessageLite {
    
    private static final PlainMessage DEFAULT_INSTANCE = new PlainMessage((byte) 0);
    boolean hasName;
    public String name = "";
    boolean hasDescription;
    public String description = "";
    /**
     * -1 until the first getSerializedSize call. PushBatch's size and write code read each nested
     * message's size through this cache.
     */
    private int memoizedSize = -1;
    
    private PlainMessage() {}
    
    // Used only for the shared default instance.
    private PlainMessage(byte noInit) {}
    
    // Used by the builder.
    PlainMessage(char marker) {
        this();
    }
    
    public static PlainMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final PlainMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    
    public static PlainMessageBuilder newBuilder() {
        return PlainMessageBuilder.create();
    }
    
    @Override
    public final PlainMessageBuilder newBuilderForType() {
        return newBuilder();
    }
    
    @Override
    public final PlainMessageBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }
    
    /**
     * Name and description are both required.
     */
    @Override
    public final boolean isInitialized() {
        return hasName && hasDescription;
    }
    
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if (this.hasName) {
            output.writeString(1, this.name);
        }
        if (this.hasDescription) {
            output.writeString(2, this.description);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size == -1) {
            size = 0;
            // With name "ab" and an empty description, field 1 costs 1 + 1 + 2 = 4 and field 2
            // costs 1 + 1 + 0 = 2, giving 6.
            if (hasName) size += CodedOutputStream.computeStringSize(1, name);
            if (hasDescription) size += CodedOutputStream.computeStringSize(2, description);
            memoizedSize = size;
        }
        return size;
    }
}
