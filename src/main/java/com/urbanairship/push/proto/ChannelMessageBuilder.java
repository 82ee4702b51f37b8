/*
 * Builds ChannelMessage values by writing straight into one mutable result object, from setters,
 * from another message or from protobuf wire data. build() or buildPartial() hands that object out
 * and nulls the field, so one builder yields one message until clear() supplies a fresh result.
 * Setters reject null and set the matching has-flag together with the value. That flag later
 * decides whether the field is written.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class ChannelMessageBuilder extends GeneratedMessageLite.Builder<ChannelMessage, ChannelMessageBuilder> {
    
    /**
     * The message under construction; null once it has been built.
     */
    public ChannelMessage result;
    
    private ChannelMessageBuilder() {}
    
    static ChannelMessageBuilder create() {
        ChannelMessageBuilder builder = new ChannelMessageBuilder();
        // The char constructor runs the no-argument one, so the result starts with empty values
        // and both has-flags false.
        builder.result = new ChannelMessage('\0');
        return builder;
    }
    
    /**
     * Reads result, so it needs the builder not to have been built yet.
     */
    private ChannelMessageBuilder copy() {
        return create().mergeFrom(this.result);
    }

    @Override
    public final ChannelMessageBuilder mergeFrom(ChannelMessage copy) {
        // Merging the shared default instance changes nothing. For any other message, only fields
        // whose has-flag is set overwrite this builder's values.
        if (copy != ChannelMessage.getDefaultInstance()) {
            if (copy.hasBody) {
                setBody(copy.body);
            }
            if (copy.hasSignature) {
                setSignature(copy.signature);
            }
        }
    return this;
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2, both (field << 3) | 2. Tag 0 ends the merge, and
     * for any other tag a false result from skipField stops it early.
     */
    @Override
    public final ChannelMessageBuilder mergeFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!input.skipField(tag)) return this;
                    break;
                case 10:
                    // A repeated field 1 in the input replaces the earlier value, so the last
                    // occurrence wins; the same holds for field 2.
                    setBody(input.readString());
                    break;
                case 18:
                    setSignature(input.readBytes());
            }
        }
    }

    public final ChannelMessageBuilder setBody(String value) {
        // Rejecting null keeps a flagged field from handing null to writeTo.
        if (value == null) throw new NullPointerException();
        result.hasBody = true;
        result.body = value;
        return this;
    }

    public final ChannelMessageBuilder setSignature(ByteString value) {
        if (value == null) throw new NullPointerException();
        result.hasSignature = true;
        result.signature = value;
        return this;
    }
    
    @Override
    public final ChannelMessageBuilder clone() {
        return copy();
    }

    @Override
    protected final ChannelMessage internalGetResult() {
        return result;
    }

    @Override
    public final ChannelMessage getDefaultInstanceForType() {
        return ChannelMessage.getDefaultInstance();
    }

    @Override
    public final ChannelMessageBuilder clear() {
        // Replacing the result drops every set field, and it also makes a builder that was already
        // built usable again.
        result = new ChannelMessage('\0');
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return result.isInitialized();
    }

    @Override
    public final ChannelMessage build() {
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
    public final ChannelMessage buildPartial() {
        if (result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        ChannelMessage built = result;
        result = null;
        return built;
    }
}
