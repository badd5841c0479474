/** Stand-in for Huawei's com.huawei.hmf.tasks.Task: the result of an asynchronous call of the HMS kits (not served). */
package com.huawei.hmf.tasks;

/**
 * The outcome of an asynchronous call: listeners added after it has finished are called at once.
 */
public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
