package com.urbanairship.push.proto;

import java.util.ArrayList;
import java.util.Collections;

public final class PushBatchBuilder extends com.google.b.j {

    PushBatch result;
    
    private PushBatchBuilder() {}
    
    // Checks the required fields of a parsed batch and hands out its result.
    static PushBatch buildParsed(PushBatchBuilder builder) throws com.google.b.m {
        PushBatch batch = builder.result;
        // The fourth field is not required, and an empty message list passes this check.
        boolean initialized = batch.hasFirst && batch.hasSecond && batch.hasThird;
        if (initialized) {
            for (Object element : batch.messages) {
                PlainMessage message = (PlainMessage) element;
                if (!message.hasName || !message.hasDescription) {
                    initialized = false;
                    break;
                }
            }
        }
        if (!initialized) {
            throw new com.google.b.p().a();
        }
        if (builder.result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        // The untouched shared empty list is kept. A list the builder filled is wrapped read-only,
        // so the built batch cannot be changed through it.
        if (builder.result.messages != Collections.EMPTY_LIST) {
            builder.result.messages = Collections.unmodifiableList(builder.result.messages);
        }
        PushBatch built = builder.result;
        // Clearing result makes the builder single-use. Later setters or merges on it fail with
        // NullPointerException.
        builder.result = null;
        return built;
    }
    
    static PushBatchBuilder create() {
        PushBatchBuilder builder = new PushBatchBuilder();
        builder.result = new PushBatch('\0');
        return builder;
    }
    
    private PushBatchBuilder copy() {
        PushBatchBuilder copyResult = create();
        PushBatch copy = this.result;
        if (copy != PushBatch.getDefaultInstance()) {
            if (copy.hasFirst) {
                copyResult.setFirst(copy.first);
            }
            if (copy.hasSecond) {
                copyResult.setSecond(copy.second);
            }
            if (copy.hasThird) {
                copyResult.setThird(copy.third);
            }
            if (copy.hasFourth) {
                copyResult.setFourth(copy.fourth);
            }
            // Collections.emptyList() cannot be added to, so an ArrayList replaces it before
            // addAll. The elements are shared by reference, not copied.
            if(!copy.messages.isEmpty()) {
            if (copyResult.result.messages.isEmpty()) {
                copyResult.result.messages = new ArrayList();
            }
            copyResult.result.messages.addAll(copy.messages);
            }
        }
    return copyResult;
    }
    
    @Override
    public final com.google.b.b_2 a(com.google.b.e input,
                                                   com.google.b.h extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }
    
    @Override
    public final com.google.b.b_2 a() {
        return copy();
    }
    
    @Override
    public final com.google.b.o b(com.google.b.e input,
                                                 com.google.b.h extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }
    
    @Override
    public final com.google.b.j b() {
        return copy();
    }
    
    /**
     * String tags are (field << 3) | 2, giving 10, 18, 26 and 34. Tag 42 = (5 << 3) | 2 carries an
     * embedded PlainMessage.
     */
    private PushBatchBuilder mergeFrom(com.google.b.e input, com.google.b.h extensionRegistry) {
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
                    setFirst(input.b());
                    break;
                case 18:
                    setSecond(input.b());
                    break;
                case 26:
                    setThird(input.b());
                    break;
                case 34:
                    setFourth(input.b());
                    break;
                case 42:
                    // Nested messages are taken from their sub-builder without checking name and
                    // description. buildParsed checks them once the whole batch is read.
                    PlainMessageBuilder subBuilder = PlainMessage.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    if (subBuilder.result == null) {
                        throw new IllegalStateException("build() has already been called on this Builder.");
                    }
                    PlainMessage inputMessage = subBuilder.result;
                    subBuilder.result = null;
                    if (inputMessage == null) throw new NullPointerException();
                    // Same swap away from the immutable empty list as in copy().
                    if (this.result.messages.isEmpty()) {
                        this.result.messages = new ArrayList();
                    }
                    this.result.messages.add(inputMessage);
            }
        }
    }
    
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
    public final Object clone() {
        return copy();
    }
}
