package com.urbanairship.push.proto;

public final class PlainMessageBuilder extends com.google.b.j {
    
    PlainMessage result;
    
    private PlainMessageBuilder() {}
    
    static PlainMessageBuilder create() {
        PlainMessageBuilder builder = new PlainMessageBuilder();
        builder.result = new PlainMessage('\0');
        return builder;
    }
    
    private PlainMessageBuilder copy() {
        PlainMessageBuilder copyResult = create();
        PlainMessage copy = this.result;
        // Copying from the shared default instance gives an empty builder. Otherwise only fields
        // whose has-flag is set are carried over.
        if (copy != PlainMessage.getDefaultInstance()) {
            if (copy.hasName) {
                copyResult.setName(copy.name);
            }
            if (copy.hasDescription) {
                copyResult.setDescription(copy.description);
            }
        }
        return copyResult;
    }
    
    @Override
    public final com.google.b.b_2 a(com.google.b.e input,
                                                   com.google.b.h extensionRegistry) {
        return mergeFrom(input);
    }
    
    @Override
    public final com.google.b.b_2 a() {
        return copy();
    }
    
    @Override
    public final com.google.b.o b(com.google.b.e input,
                                                 com.google.b.h extensionRegistry) {
        return mergeFrom(input);
    }
    
    @Override
    public final com.google.b.j b() {
        return copy();
    }
    
    /**
     * Tag 10 is field 1 and tag 18 is field 2, each (field << 3) | 2 for length-delimited data.
     * Tag 0 ends the loop. Any other tag goes to input.b, and a false result stops the merge,
     * keeping what was read so far.
     */
    private PlainMessageBuilder mergeFrom(com.google.b.e input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!input.b(tag)) return this;
                }
                break;
                case 10:
                    setName(input.b());
                    break;
                case 18:
                    setDescription(input.b());
                break;
            }
        }
    }
    
    /**
     * Null is rejected, but an empty string is accepted and still sets hasName.
     */
    private PlainMessageBuilder setName(String name) {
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
    public final Object clone() {
        return copy();
    }
    
}
