package com.evteza.module_main.model;

/**
 * The user a scanned QR code stands for.
 */
public class Code {
    private Long userId;

    /**
     * Boxed, so this may return null. Unboxing a null throws.
     */
    public Long getUserId() {
        return userId;
    }
}
