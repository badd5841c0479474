/** Stand-in for Huawei's com.huawei.hmf.tasks.OnSuccessListener: called with a task's result. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
