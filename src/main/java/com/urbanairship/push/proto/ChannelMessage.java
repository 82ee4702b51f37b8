/*
 * Models a message with two optional fields, a string body as field 1 and a byte string signature
 * as field 2, each paired with a has-flag that decides whether it is serialized. Instances get
 * their values through ChannelMessageBuilder, which writes fields and flags into a fresh object
 * and then hands it out. The shared default instance carries neither field. writeTo emits the
 * flagged fields in field-number order, and the encoded size is computed once and cached.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class ChannelMessage extends GeneratedMessageLite {
    
    /**
     * Returned by getDefaultInstance. The builder's mergeFrom compares against it by identity and
     * treats it as having nothing to merge.
     */
    private static final ChannelMessage DEFAULT_INSTANCE = new ChannelMessage((byte) 0);
    String body = "";
    ByteString signature = ByteString.EMPTY;
    public boolean hasBody;
    public boolean hasSignature;
    /**
     * -1 means the size has not been computed yet. The first getSerializedSize call stores it
     * here, and later calls return the stored value.
     */
    private int memoizedSize = -1;
    
    private ChannelMessage() {}
    
    // Used only for the shared default instance.
    private ChannelMessage(byte noInit) {}
    
    // Used by the builder.
    ChannelMessage(char marker) {
        this();
    }
    
    public static ChannelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final ChannelMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    
    public static ChannelMessageBuilder newBuilder() {
        return ChannelMessageBuilder.create();
    }
    
    @Override
    public final ChannelMessageBuilder newBuilderForType() {
        return newBuilder();
    }
    
    @Override
    public final ChannelMessageBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }
    
    /**
     * Both fields are optional, so every message is initialized.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }
    
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling memoizedSize; the returned value is not used here.
        getSerializedSize();
        if (this.hasBody) {
            output.writeString(1, this.body);
        }
        if (this.hasSignature) {
            output.writeBytes(2, this.signature);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size == -1) {
            size = 0;
            // For body "abc" this adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all. A
            // 4-byte signature then adds 1 + 1 + 4 = 6, giving 11.
            if (hasBody) size += CodedOutputStream.computeStringSize(1, body);
            if (hasSignature) size += CodedOutputStream.computeBytesSize(2, signature);
            memoizedSize = size;
        }
    return size;
    }
}
