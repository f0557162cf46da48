/*
 * Result callback for an init step: success carries nothing, fail carries an int code and a
 * message.
 */
package com.renvonix.sdk.gdt;

public interface GDTInitCallback {
    void success();

    void fail(int code, String msg);
}
