/*
 * Carries one address through EventBus: an int type plus the address id, recipient name, phone and
 * address text. All of them are filled through setters, as there is no constructor that takes
 * them.
 */
package com.norlarix.pinpintan.model.eventBus;

/**
 * EventBus message about a shipping address (chosen or changed).
 */
public class AddressEventMessage {

    /**
     * There is no mapping for type here; an unset value reads 0.
     */
    private int type;
    /**
     * An int, matching the int id of AddressListBean.DataBean, so values pass between the two
     * without conversion.
     */
    private int id;
    private String name;
    private String phone;
    private String address;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
