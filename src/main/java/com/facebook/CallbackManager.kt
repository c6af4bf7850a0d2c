package com.facebook

import android.content.Intent

import com.facebook.internal.CallbackManagerImpl

/**
 * A callback manager which will handle CallbackManager-compatible onActivityResults.
 * onActivityResult is called by the owning activity or fragment in order to deliver the result
 * back to the SDK.
 * In order to construct a CallbackManager instance, use the
 * CallbackManager.Factory.create()
 * method.
 */
public interface CallbackManager {
    /**
     * Method the owner of this CallbackManager should call from the corresponding
     * Activity/Fragment methods with the same signature.
     */
    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Factory for constructing instances of CallbackManager.
     */
    public object Factory {
        /**
         * JvmStatic lets Java call CallbackManager.Factory.create() without going through
         * INSTANCE.
         */
        @JvmStatic
        public fun create(): CallbackManager {
            // Each call returns a new instance, so the same instance must receive
            // onActivityResult.
            return CallbackManagerImpl()
        }
    }

    /**
     * This bundles the three onActivityResult arguments into one value with equals and copy.
     */
    public data class ActivityResultParameters(
            val requestCode: Int,
            val resultCode: Int,
            val data: Intent?
    )
}
