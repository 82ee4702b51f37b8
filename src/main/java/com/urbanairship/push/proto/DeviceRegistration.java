/*
 * Represents a device registration with five single-value fields (id, platform, channel, token,
 * alias) as fields 1 to 5, plus a repeated list of Entry messages as field 6. Each single field
 * has a has-flag that controls serialization. isInitialized requires all five flags and that every
 * list entry reports itself initialized. DeviceRegistrationBuilder fills a fresh instance and
 * reaches the list through the static getTags and setTags accessors. writeTo and getSerializedSize
 * walk the fields in number order, and the size is computed once and cached.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DeviceRegistration extends GeneratedMessageLite {

    private static final DeviceRegistration DEFAULT_INSTANCE = new DeviceRegistration((byte) 0);
    boolean hasId;
    String id = "";
    boolean hasPlatform;
    Platform platform;
    boolean hasChannel;
    String channel = "";
    boolean hasToken;
    String token = "";
    boolean hasAlias;
    String alias = "";
    /**
     * Holds Entry objects. It starts as the shared immutable empty list; the builder swaps in an
     * ArrayList before the first add, and buildPartial wraps that list as unmodifiable.
     */
    List tags = Collections.emptyList();
    private int memoizedSize = -1;
    
    static {
        // The shared instance comes from the constructor that leaves platform unassigned, because
        // platform has no field initializer. This block gives it ANDROID instead of null.
        DEFAULT_INSTANCE.platform = Platform.ANDROID;
    }
    
    private DeviceRegistration() {
        // Builder-made instances also start with ANDROID, so platform holds a constant even while
        // hasPlatform is false.
        platform = Platform.ANDROID;
    }
    
    // Used only for the shared default instance.
    private DeviceRegistration(byte noInit) {}
    
    // Used by the builder.
    DeviceRegistration(char marker) {
        this();
    }
    
    public static List getTags(DeviceRegistration registration) {
        return registration.tags;
    }

    public static List setTags(DeviceRegistration registration, List tags) {
        registration.tags = tags;
        return tags;
    }
    
    public static DeviceRegistration getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public final DeviceRegistration getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    
    public static DeviceRegistrationBuilder newBuilder() {
        return DeviceRegistrationBuilder.create();
    }
    
    @Override
    public final DeviceRegistrationBuilder newBuilderForType() {
        return newBuilder();
    }
    
    @Override
    public final DeviceRegistrationBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }
    
    /**
     * All five scalar fields and every tag entry must be present.
     */
    @Override
    public final boolean isInitialized() {
        // Tags are examined only when all five flags pass, and the loop stops at the first entry
        // that is not initialized.
        boolean initialized = hasId && hasPlatform && hasChannel
                && hasToken && hasAlias;
        if (initialized) {
            for (Object tag : tags) {
                if (!((Entry) tag).isInitialized()) {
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
        if (this.hasId) {
            output.writeString(1, this.id);
        }
        if (this.hasPlatform) {
            // Writes the enum's code as a varint under field 2; for ANDROID this is tag byte 16
            // followed by value 0.
            output.writeEnum(2, this.platform.code);
        }
        if (this.hasChannel) {
            output.writeString(3, this.channel);
        }
        if (this.hasToken) {
            output.writeString(4, this.token);
        }
        if (this.hasAlias) {
            output.writeString(5, this.alias);
        }
        // Each entry becomes its own length-prefixed field-6 record, in list order; an empty list
        // writes nothing.
        Iterator iterator = this.tags.iterator();
            while (true) {
            if (!iterator.hasNext()) return;
            Entry element = (Entry)iterator.next();
            output.writeMessage(6, element);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;
        int size1 = 0;
        if (hasId) size1 += CodedOutputStream.computeStringSize(1, this.id);
        // For ANDROID this adds 2: one tag byte and a one-byte varint for code 0.
        if (hasPlatform) size1 = size1 + CodedOutputStream.computeEnumSize(2, this.platform.code);
        if (hasChannel) size1 = size1 + CodedOutputStream.computeStringSize(3, this.channel);
        if (hasToken) size1 = size1 + CodedOutputStream.computeStringSize(4, this.token);
        if (hasAlias) size1 = size1 + CodedOutputStream.computeStringSize(5, this.alias);
        Iterator iterator = this.tags.iterator();
            while (true) {
            if (!iterator.hasNext()) {
                this.memoizedSize = size1;
                    return size1;
            }
            Entry element = (Entry)iterator.next();
            // Each entry adds its tag byte, a length prefix and the entry's own encoded size.
            size1 = size1 + CodedOutputStream.computeMessageSize(6, element);
        }
    }
}
