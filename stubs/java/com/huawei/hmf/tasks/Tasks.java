/** Stand-in for Huawei's com.huawei.hmf.tasks.Tasks: makes finished tasks. */
package com.huawei.hmf.tasks;

/**
 * Finished tasks, for the calls that know their outcome at once.
 */
public final class Tasks {

    private Tasks() {
    }

    /**
     * A task that has failed with the exception: failure listeners get it, success listeners are
     * never called.
     */
    public static <TResult> Task<TResult> fromException(Exception e) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
                return this;
            }

            @Override
            public Task<TResult> addOnFailureListener(OnFailureListener listener) {
                listener.onFailure(e);
                return this;
            }
        };
    }
}
