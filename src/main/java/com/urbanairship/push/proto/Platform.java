/*
 * Defines the platform enum used by registrations, with ANDROID as its single constant, whose
 * number and code are both 0. forNumber maps 0 to ANDROID and any other number to null.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.Internal;

public enum Platform implements Internal.EnumLite {

    ANDROID;
    
    final int code;
    private final int number;
    
    private Platform() {
        this.number = 0;
        this.code = 0;
    }
    
    @Override
    public final int getNumber() {
        return number;
    }
    
    private static Internal.EnumLiteMap<Platform> TYPE_MAP = new PlatformMap();
    
    public static Platform forNumber(int number) {
        switch (number) {
            case 0:
                return ANDROID;
            default:
                return null;
        }
    }
}
