package com.evteza.module_main.model;

/**
 * A phone book entry sent to the backend to find which contacts use the app.
 */
public class ContactsList {
    /**
     * Neither field is checked or normalized here, and either may be null.
     */
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
