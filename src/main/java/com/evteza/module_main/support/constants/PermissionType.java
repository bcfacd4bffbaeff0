package com.evteza.module_main.support.constants;

/**
 * Who may see a post: everybody, only its author, only the chosen friends, or everybody but the
 * chosen friends.
 */
public enum PermissionType {
    OPEN,
    SELF,
    /**
     * These two need chosen friends; OPEN and SELF need none.
     */
    OPEN_TO_SOMEONE,
    CLOSE_TO_SOMEONE
}
