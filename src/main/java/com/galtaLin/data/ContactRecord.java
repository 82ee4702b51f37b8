/*
 * Holds one address-book contact as ContactsLoader reads it and stores it; contactType 1 sends the
 * row to the contacts table and 0 to facebook.
 */
package com.galtaLin.data;

final class ContactRecord {
    int contactType = 1;
    int installed = 0;
    String uid;
    String name;
    String phone;
    String email;
    String photo;

    public ContactRecord(String cid, String cname, String cphone, String cemail, String cphoto) {
        uid = cid;
        name = cname;
        phone = cphone;
        email = cemail;
        photo = cphoto;
    }
}
