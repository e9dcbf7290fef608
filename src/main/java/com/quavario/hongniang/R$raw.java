/*
 * Holds IDs for three raw resources, all under type byte 0x06.
 */
package com.quavario.hongniang;

public final class R$raw {
    public static final int keystore = 0x7f060000;
    public static final int select = 0x7f060001;
    public static final int shaker = 0x7f060002;
}
