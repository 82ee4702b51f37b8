/*
 * Assembles PushBatch values in one mutable result, mainly by decoding wire data for
 * PushBatch.parseFrom. Strings are overwritten by each new value, while messages accumulate in
 * arrival order; the shared empty list is swapped for an ArrayList before the first add.
 * buildParsed and build check the required fields, and buildParsed turns a failure into
 * InvalidProtocolBufferException. buildPartial freezes the message list, hands out the result and
 * nulls the field, so each builder yields one batch.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class PushBatchBuilder extends GeneratedMessageLite.Builder<PushBatch, PushBatchBuilder> {

    /**
     * Null once the batch has been built.
     */
    PushBatch result;
    
    private PushBatchBuilder() {}
    
    // Checks the required fields of a parsed batch and hands out its result.
    static PushBatch buildParsed(PushBatchBuilder builder) throws InvalidProtocolBufferException {
        if (!builder.isInitialized()) {
            // A failed check becomes InvalidProtocolBufferException, the checked type parseFrom
            // declares, instead of the unchecked uninitialized-message exception that build()
            // throws.
            throw newUninitializedMessageException(builder.result).asInvalidProtocolBufferException();
        }
        return builder.buildPartial();
    }
    
    static PushBatchBuilder create() {
        PushBatchBuilder builder = new PushBatchBuilder();
        builder.result = new PushBatch('\0');
        return builder;
    }
    
    private PushBatchBuilder copy() {
        // Reads result, so it needs the builder not to have been built yet.
        return create().mergeFrom(this.result);
    }
    
    @Override
    public final PushBatchBuilder mergeFrom(PushBatch copy) {
        // Copied strings overwrite current ones. Messages are appended to a list this builder
        // owns, so the copy's list is never shared.
        if (copy != PushBatch.getDefaultInstance()) {
            if (copy.hasFirst) {
                setFirst(copy.first);
            }
            if (copy.hasSecond) {
                setSecond(copy.second);
            }
            if (copy.hasThird) {
                setThird(copy.third);
            }
            if (copy.hasFourth) {
                setFourth(copy.fourth);
            }
            if(!copy.messages.isEmpty()) {
            if (this.result.messages.isEmpty()) {
                this.result.messages = new ArrayList();
            }
            this.result.messages.addAll(copy.messages);
            }
        }
    return this;
    }
    
    @Override
    public final PushBatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18, 26 and 34 are strings for fields 1 to 4, and 42 is a nested message for
            // field 5, each (field << 3) | 2. Tag 0 ends the loop; an unknown tag for which
            // skipField returns false ends it early, keeping what was read.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!input.skipField(tag)) return this;
                }
                break;
                case 10:
                    setFirst(input.readString());
                    break;
                case 18:
                    setSecond(input.readString());
                    break;
                case 26:
                    setThird(input.readString());
                    break;
                case 34:
                    setFourth(input.readString());
                    break;
                case 42:
                    PlainMessageBuilder subBuilder = PlainMessage.newBuilder();
                    // readMessage limits the sub-builder to the length-prefixed bytes, so the
                    // sub-builder's tag-0 exit fires at the end of the nested message.
                    input.readMessage(subBuilder, extensionRegistry);
                    // Takes the sub-builder's message the way PlainMessageBuilder.buildPartial
                    // does, without build()'s check. A message lacking name or description is
                    // still added here; PushBatch.isInitialized rejects it later, which makes
                    // parseFrom throw.
                    if (subBuilder.result == null) {
                        throw new IllegalStateException("build() has already been called on this Builder.");
                    }
                    PlainMessage inputMessage = subBuilder.result;
                    subBuilder.result = null;
                    if (inputMessage == null) throw new NullPointerException();
                    // The result may still hold the immutable empty list, so an ArrayList replaces
                    // it before the first add.
                    if (this.result.messages.isEmpty()) {
                        this.result.messages = new ArrayList();
                    }
                    this.result.messages.add(inputMessage);
            }
        }
    }
    
    /**
     * Private like the other setters, so the strings change only through the two mergeFrom
     * methods.
     */
    private PushBatchBuilder setFirst(String first) {
        if (first == null) throw new NullPointerException();
        result.hasFirst = true;
        result.first = first;
        return this;
    }
    
    private PushBatchBuilder setSecond(String second) {
        if (second == null) throw new NullPointerException();
        result.hasSecond = true;
        result.second = second;
        return this;
    }
    
    private PushBatchBuilder setThird(String third) {
        if (third == null) throw new NullPointerException();
        result.hasThird = true;
        result.third = third;
        return this;
    }
    
    private PushBatchBuilder setFourth(String fourth) {
        if (fourth == null) throw new NullPointerException();
        result.hasFourth = true;
        result.fourth = fourth;
        return this;
    }
 
    @Override
    public final PushBatchBuilder clone() {
        return copy();
    }

    @Override
    protected final PushBatch internalGetResult() {
        return result;
    }

    @Override
    public final PushBatch getDefaultInstanceForType() {
        return PushBatch.getDefaultInstance();
    }

    @Override
    public final PushBatchBuilder clear() {
        // Replacing the result drops all strings and messages, and it also makes a built builder
        // usable again.
        result = new PushBatch('\0');
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return result.isInitialized();
    }

    @Override
    public final PushBatch build() {
        // A null result skips the check, so buildPartial reports the reuse with
        // IllegalStateException instead of isInitialized reading a null result.
        if (result != null && !isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return buildPartial();
    }

    @Override
    public final PushBatch buildPartial() {
        if (result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        // The shared empty list is already immutable and is left as is. A filled list is wrapped,
        // so the batch's messages cannot be changed through the returned list.
        if (result.messages != Collections.EMPTY_LIST) {
            result.messages = Collections.unmodifiableList(result.messages);
        }
        PushBatch built = result;
        // Setters and merges need a non-null result afterwards, so the builder must be cleared
        // before it is reused.
        result = null;
        return built;
    }
}
