package com.urbanairship.push.proto;

import java.io.IOException;

/**
 * A message with two optional string fields. A field is written only when its has-flag is set, so
 * a value assigned directly without its flag is never sent.
 */
public final class PlainMessage extends com.google.b.i {
    
    private static final PlainMessage DEFAULT_INSTANCE = new PlainMessage((byte) 0);
    boolean hasName;
    public String name = "";
    boolean hasDescription;
    public String description = "";
    /**
     * -1 means the size has not been computed yet. Nothing resets it, so the size must not be read
     * until the fields stop changing.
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
    
    public static PlainMessageBuilder newBuilder() {
        return PlainMessageBuilder.create();
    }
    
    @Override
    public final void a(com.google.b.f output) throws IOException {
        // The size is computed first, so it is already cached before any field is written.
        c();
        if (this.hasName) {
            output.a(1, this.name);
        }
        if (this.hasDescription) {
            output.a(2, this.description);
        }
    }
    
    @Override
    public final int c() {
        int size = memoizedSize;
        if (size == -1) {
            size = 0;
            if (hasName) size += com.google.b.f.b(1, name);
            if (hasDescription) size += com.google.b.f.b(2, description);
            memoizedSize = size;
        }
        return size;
    }
}
