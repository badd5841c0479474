/*
 * Wraps a list of ChatBeanRealm entries as the data of an ApiResult. Because it implements
 * Serializable, the list's elements must also be serializable for the object to serialize.
 */
package com.norlarix.pinpintan.model;

import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;
import java.util.List;

public class ChatListBean extends ApiResult implements Serializable {

    private List<ChatBeanRealm> data;

    public List<ChatBeanRealm> getData() {
        return data;
    }

    public void setData(List<ChatBeanRealm> data) {
        this.data = data;
    }
}
