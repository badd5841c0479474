/*
 * Keeps the id as text, unlike the int id of GroupBaseBean, so any numeric use needs a conversion.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of creating or joining a group; the data is the group id.
 */
public class AddGroupBean extends ApiResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
