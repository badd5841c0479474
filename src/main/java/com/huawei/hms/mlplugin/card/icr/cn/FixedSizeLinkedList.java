/*
 * A LinkedList capped at a positive size: add and offer drop the head element before inserting
 * when the list is full, so it holds the latest maxSize items. With size 3 holding a, b, c, add(d)
 * leaves b, c, d.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import java.util.LinkedList;

public class FixedSizeLinkedList<T> extends LinkedList<T> {
    private int maxSize;

    public FixedSizeLinkedList(int size) {
        if (size > 0) {
            this.maxSize = size;
            return;
        }
        throw new IllegalArgumentException("size cannot be less than or equal to 0");
    }

    @Override
    public boolean add(T t) {
        if (isFull()) {
            remove();
        }
        return super.add(t);
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public boolean isFull() {
        return size() >= getMaxSize();
    }

    @Override
    public boolean offer(T t) {
        if (isFull()) {
            remove();
        }
        return super.offer(t);
    }
}
