/** Stand-in for Huawei's com.huawei.hmf.tasks.OnFailureListener: called with a task's failure. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
