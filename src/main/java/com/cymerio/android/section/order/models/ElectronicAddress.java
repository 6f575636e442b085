/*
 * Name and email pair, both set once by the constructor and only read afterwards.
 */
package com.cymerio.android.section.order.models;

public class ElectronicAddress {
    private String name;
    private String email;

    public ElectronicAddress(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
