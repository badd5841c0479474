/*
 * Lists the notification sounds per account in Realm, each row holding a name, a raw resource id
 * and an isChoose flag. Keeping exactly one row chosen per alias is left to whoever writes the
 * rows, and id is not a primary key.
 */
package com.norlarix.pinpintan.model.realm;

import io.realm.RealmObject;

/**
 * Realm entity for one message notification sound of an account; one of them is chosen.
 */
public class SoundEffectBeanRealm extends RealmObject {

    private long id;
    private String alias;
    private String name;
    /** raw resource id of the sound */
    private int soundPath;
    private boolean isChoose;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(int soundPath) {
        this.soundPath = soundPath;
    }

    public boolean getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
