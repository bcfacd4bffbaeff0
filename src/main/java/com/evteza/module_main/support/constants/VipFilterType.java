package com.evteza.module_main.support.constants;

/**
 * Which friends the VIP picker lists: all of them, the VIPs, or those who are not VIPs.
 */
public enum VipFilterType {
    /**
     * VIP and UN_VIP split the friends, and ALL is both together.
     */
    ALL,
    VIP,
    UN_VIP
}
