/*
 * Assembles DeviceRegistration messages in one mutable result, from setters, from another
 * registration or from wire data. Scalar fields are overwritten by each new value, while tags
 * accumulate: every merge appends entries to the result's list. buildPartial freezes that list as
 * unmodifiable, hands out the result and nulls the field, so one builder produces one message.
 * build() first requires all five fields to be set and every tag entry to be initialized.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class DeviceRegistrationBuilder extends GeneratedMessageLite.Builder<DeviceRegistration, DeviceRegistrationBuilder> {

    /**
     * Null once the message has been built.
     */
    public DeviceRegistration result;
    
    private DeviceRegistrationBuilder() {}
    
    static DeviceRegistrationBuilder create() {
        DeviceRegistrationBuilder builder = new DeviceRegistrationBuilder();
        builder.result = new DeviceRegistration('\0');
        return builder;
    }
    
    private DeviceRegistrationBuilder copy() {
        // Reads result, so it needs the builder not to have been built yet.
        return create().mergeFrom(this.result);
    }
    
    @Override
    public final DeviceRegistrationBuilder mergeFrom(DeviceRegistration copy) {
        // Only fields the other message has flagged are copied. Its tags are appended after any
        // already held, so merging the same registration twice duplicates them.
        if (copy != DeviceRegistration.getDefaultInstance()) {
            if (copy.hasId) {
                setId(copy.id);
            }
            if (copy.hasPlatform) {
                setPlatform(copy.platform);
            }
            if (copy.hasChannel) {
                setChannel(copy.channel);
            }
            if (copy.hasToken) {
                setToken(copy.token);
            }
            if (copy.hasAlias) {
                setAlias(copy.alias);
            }
            if (!DeviceRegistration.getTags(copy).isEmpty()) {
                // The result may still hold the immutable empty list, which cannot take addAll, so
                // it is replaced by a new ArrayList first. The copy's list is only read and never
                // shared, so the built message owns its own list.
                if (DeviceRegistration.getTags(this.result).isEmpty()) {
                    DeviceRegistration.setTags(this.result, new ArrayList());
                }
                DeviceRegistration.getTags(this.result).addAll(DeviceRegistration.getTags(copy));
            }
        }
    return this;
    }
    
    @Override
    public final DeviceRegistrationBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is (field << 3) | wire type. 10, 26, 34 and 42 are strings for fields 1, 3,
            // 4 and 5; 16 is the varint enum of field 2; 50 is a nested entry for field 6. Tag 0
            // ends the input, and an unknown tag for which skipField returns false ends the merge
            // early, keeping what was read.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!input.skipField(tag)) return this;
                }
                break;
                case 10:
                    setId(input.readString());
                    break;
                case 16:
                    // Only 0 maps to ANDROID. Any other number gives null: the value is consumed
                    // but ignored, leaving the earlier platform and its flag unchanged.
                    Platform value = Platform.forNumber(input.readEnum());
                    if (value != null) {
                        setPlatform(value);
                    }
                    break;
                case 26:
                    setChannel(input.readString());
                    break;
                case 34:
                    setToken(input.readString());
                    break;
                case 42:
                    setAlias(input.readString());
                    break;
                case 50:
                    EntryBuilder subBuilder = Entry.newBuilder();
                    // readMessage limits the sub-builder to the length-prefixed bytes, so the
                    // sub-builder's own tag-0 exit fires at the end of the entry.
                    input.readMessage(subBuilder, extensionRegistry);
                    Entry tag_ = subBuilder.build();
                    if (tag_ == null) throw new NullPointerException();
                    // Same empty-list swap as in the message merge; entries are appended in the
                    // order they arrive.
                    if (DeviceRegistration.getTags(this.result).isEmpty()) {
                        DeviceRegistration.setTags(this.result, new ArrayList());
                    }
                    DeviceRegistration.getTags(this.result).add(tag_);
            }
        }
    }
    
    public final DeviceRegistrationBuilder setId(String id) {
        if (id == null) throw new NullPointerException();
        result.hasId = true;
        result.id = id;
        return this;
    }

    public final DeviceRegistrationBuilder setPlatform(Platform platform) {
        // Refusing null keeps platform a real constant whenever hasPlatform is true, since writeTo
        // then reads its code.
        if (platform == null) throw new NullPointerException();
        result.hasPlatform = true;
        result.platform = platform;
        return this;
    }

    public final DeviceRegistrationBuilder setChannel(String channel) {
        if (channel == null) throw new NullPointerException();
        result.hasChannel = true;
        result.channel = channel;
        return this;
    }

    public final DeviceRegistrationBuilder setToken(String token) {
        if (token == null) throw new NullPointerException();
        result.hasToken = true;
        result.token = token;
        return this;
    }

    public final DeviceRegistrationBuilder setAlias(String alias) {
        if (alias == null) throw new NullPointerException();
        result.hasAlias = true;
        result.alias = alias;
        return this;
    }

    @Override
    public final DeviceRegistrationBuilder clone() {
        return copy();
    }

    @Override
    protected final DeviceRegistration internalGetResult() {
        return result;
    }

    @Override
    public final DeviceRegistration getDefaultInstanceForType() {
        return DeviceRegistration.getDefaultInstance();
    }

    @Override
    public final DeviceRegistrationBuilder clear() {
        // Replacing the result drops all fields and tags, and it also makes a built builder usable
        // again.
        result = new DeviceRegistration('\0');
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return result.isInitialized();
    }
    
    @Override
    public final DeviceRegistration build() {
        // Throws when any of the five fields is unset or a tag entry is not initialized.
        if (result != null && !isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return buildPartial();
    }

    @Override
    public final DeviceRegistration buildPartial() {
        // Reached with a null result only on a second build(), which skips the field check.
        if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
        // The shared empty list is already immutable and is left as is. A list filled by merging
        // is wrapped, so the built message's tags cannot be changed through the returned list.
        if (result.tags != Collections.EMPTY_LIST) {
            result.tags = Collections.unmodifiableList(result.tags);
        }
        DeviceRegistration deviceRegistration = result;
        // Setters and merges need a non-null result afterwards, so the builder must be cleared
        // before it is reused.
        result = null;
        return deviceRegistration;
    }
}
