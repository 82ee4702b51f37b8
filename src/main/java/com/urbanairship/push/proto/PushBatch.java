/*
 * Represents a batch of four strings as fields 1 to 4, plus a repeated list of PlainMessage values
 * as field 5. parseFrom decodes a byte string through PushBatchBuilder and rejects, with
 * InvalidProtocolBufferException, a batch that lacks any of the first three strings or holds a
 * message without name or description. Serialization writes the flagged strings in field order,
 * then each message as a length-prefixed field-5 record. The size it uses is computed once and
 * cached.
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

public final class PushBatch extends GeneratedMessageLite {
    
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
     * Holds PlainMessage objects. It is the shared empty list until a builder adds one, and
     * unmodifiable in any batch built from a filled list.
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
    
    public static PushBatch parseFrom(ByteString input) throws InvalidProtocolBufferException {
        // The library's ByteString merge decodes the bytes through
        // PushBatchBuilder.mergeFrom(CodedInputStream, ...). buildParsed then applies
        // isInitialized before handing out the batch.
        return PushBatchBuilder.buildParsed((PushBatchBuilder) PushBatchBuilder.create().mergeFrom(input));
    }
    
    public static PushBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final PushBatch getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final PushBatchBuilder newBuilderForType() {
        return PushBatchBuilder.create();
    }
    
    @Override
    public final PushBatchBuilder toBuilder() {
        return PushBatchBuilder.create().mergeFrom(this);
    }
    
    /**
     * First, second and third are required, and so is every message's name and description. The
     * fourth field is optional, and an empty message list passes.
     */
    @Override
    public final boolean isInitialized() {
        // The message loop runs only when the three flags pass, and it stops at the first message
        // lacking either flag.
        boolean initialized = hasFirst && hasSecond && hasThird;
        if (initialized) {
            for (Object element : messages) {
                PlainMessage message = (PlainMessage) element;
                if (!message.hasName || !message.hasDescription) {
                    initialized = false;
                    break;
                }
            }
        }
        return initialized;
    }
    
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if (this.hasFirst) {
            output.writeString(1, this.first);
        }
        if (this.hasSecond) {
            output.writeString(2, this.second);
        }
        if (this.hasThird) {
            output.writeString(3, this.third);
        }
        if (this.hasFourth) {
            output.writeString(4, this.fourth);
        }
        Iterator iterator = this.messages.iterator();
            while (true) {
            if (!iterator.hasNext()) return;
            PlainMessage element = (PlainMessage)iterator.next();
            // Each message's length prefix comes from its cached size, which the getSerializedSize
            // call above has already filled.
            output.writeMessage(5, element);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;
        int size1 = 0;
        // With one-character strings in the first three fields, each costs 1 + 1 + 1 = 3, giving
        // 9. A message with name "ab" and an empty description then adds 1 tag byte + 1 length
        // byte + 6 = 8, giving 17.
        if (hasFirst) size1 += CodedOutputStream.computeStringSize(1, first);
        if (hasSecond) size1 = size1 + CodedOutputStream.computeStringSize(2, second);
        if (hasThird) size1 = size1 + CodedOutputStream.computeStringSize(3, third);
        if (hasFourth) size1 = size1 + CodedOutputStream.computeStringSize(4, fourth);
        Iterator iterator = this.messages.iterator();
            while (true) {
            if (!iterator.hasNext()) {
                this.memoizedSize = size1;
                return size1;
            }
            PlainMessage element = (PlainMessage)iterator.next();
            size1 = size1 + CodedOutputStream.computeMessageSize(5, element);
        }
    }
    
}
