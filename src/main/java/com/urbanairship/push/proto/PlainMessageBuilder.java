/*
 * Builds PlainMessage values in a single mutable result that merges and the wire parser write
 * into. The setters are private, so fields arrive only through mergeFrom, either from another
 * message or from protobuf data such as the nested messages PushBatchBuilder reads. build()
 * requires name and description to be set, while buildPartial skips that check. Either one hands
 * out the result and leaves the builder empty until clear().
 */
package com.urbanairship.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class PlainMessageBuilder extends GeneratedMessageLite.Builder<PlainMessage, PlainMessageBuilder> {
    
    /**
     * Package-private; PushBatchBuilder reads and nulls this field directly when it parses nested
     * messages. Null once the message has been built.
     */
    PlainMessage result;
    
    private PlainMessageBuilder() {}
    
    static PlainMessageBuilder create() {
        PlainMessageBuilder builder = new PlainMessageBuilder();
        builder.result = new PlainMessage('\0');
        return builder;
    }
    
    private PlainMessageBuilder copy() {
        // Reads result, so it needs the builder not to have been built yet.
        return create().mergeFrom(this.result);
    }
    
    @Override
    public final PlainMessageBuilder mergeFrom(PlainMessage copy) {
        // Merging the shared default instance changes nothing. Otherwise only fields whose
        // has-flag is set are carried over.
        if (copy != PlainMessage.getDefaultInstance()) {
            if (copy.hasName) {
                setName(copy.name);
            }
            if (copy.hasDescription) {
                setDescription(copy.description);
            }
        }
        return this;
    }
    
    /**
     * Tag 10 is field 1 and tag 18 is field 2, each (field << 3) | 2 for length-delimited data.
     * Tag 0 ends the loop. Any other tag goes to skipField, and a false result stops the merge,
     * keeping what was read so far.
     */
    @Override
    public final PlainMessageBuilder mergeFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!input.skipField(tag)) return this;
                }
                break;
                case 10:
                    // A later field 1 replaces an earlier one, and likewise for field 2, so the
                    // last occurrence wins.
                    setName(input.readString());
                    break;
                case 18:
                    setDescription(input.readString());
                break;
            }
        }
    }
    
    private PlainMessageBuilder setName(String name) {
        // Rejecting null keeps a flagged field from handing null to writeTo.
        if (name == null) throw new NullPointerException();
        result.hasName = true;
        result.name = name;
        return this;
    }
    
    private PlainMessageBuilder setDescription(String description) {
        if (description == null) throw new NullPointerException();
        result.hasDescription = true;
        result.description = description;
        return this;
    }

    @Override
    public final PlainMessageBuilder clone() {
        return copy();
    }

    @Override
    protected final PlainMessage internalGetResult() {
        return result;
    }

    @Override
    public final PlainMessage getDefaultInstanceForType() {
        return PlainMessage.getDefaultInstance();
    }

    @Override
    public final PlainMessageBuilder clear() {
        // Replacing the result drops both fields and makes a built builder usable again.
        result = new PlainMessage('\0');
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return result.isInitialized();
    }

    @Override
    public final PlainMessage build() {
        // A null result skips the check, so buildPartial reports the reuse with
        // IllegalStateException instead of isInitialized reading a null result.
        if (result != null && !isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return buildPartial();
    }

    /**
     * Hands out the result; the builder cannot be used after that.
     */
    @Override
    public final PlainMessage buildPartial() {
        if (result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        PlainMessage built = result;
        result = null;
        return built;
    }
}
