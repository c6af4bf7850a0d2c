/*
 * Starts an image load for the request's URL with the given priority, timeout and scale type and
 * an RGB_565 bitmap config, then turns the loader's response into a zXS result for a VM_2
 * listener. A transform hook passes each decoded bitmap on with blurRadius, but only when the
 * radius is positive. Success and failure come back through the callback wrapper and go to the two
 * public VM overloads, which both skip a null listener. The success path also reads the byte size
 * from the response's info map.
 */
package com.bytedance.sdk.openadsdk.oXa.VM;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.component.fug.dHz;
import com.bytedance.sdk.component.fug.ewQ;
import com.bytedance.sdk.component.fug.oXa;
import com.bytedance.sdk.openadsdk.core.model.dNs;
import com.bytedance.sdk.openadsdk.tYp.fug;
import com.bytedance.sdk.openadsdk.utils.XNb;

import java.util.Map;

public class VM {

    /**
     * Callback pair: the first method gets the request URL and the built zXS on success, and the
     * second gets a code, a message and an optional throwable on failure.
     */
    public interface VM_2 {
        void VM(String url, zXS result);

        void VM(int code, String message, Throwable e);
    }

    public void VM(com.bytedance.sdk.openadsdk.oXa.VM_2 request, VM_2 imageListener, int priority, int timeoutMs, ImageView.ScaleType scaleType, String tTImage, int blurRadius, dNs adSlot) {

        fug.VM(request.VM)
                .VM(request.zXS)
                .VM(priority)
                .zXS(timeoutMs)
                .VK(XNb.fug(com.bytedance.sdk.openadsdk.core.ewQ.VM()))
                .fug(XNb.ARY(com.bytedance.sdk.openadsdk.core.ewQ.VM()))
                .zXS(tTImage)
                .VM(Bitmap.Config.RGB_565)
                .VM(scaleType)
                .VM(!TextUtils.isEmpty(tTImage))
                .VM(new dHz() {
                    @Override
                    public Bitmap VM(Bitmap bitmap) {
                        // A radius of zero or less returns the bitmap untouched, so callers pass 0
                        // to skip the extra step.
                        if (blurRadius <= 0) {
                            return bitmap;
                        }
                        int sdkInt = Build.VERSION.SDK_INT;
                        return com.bytedance.sdk.component.adexpress.fug.VM.VM(
                                com.bytedance.sdk.openadsdk.core.ewQ.VM(), bitmap, blurRadius);
                    }
                })
                .VM(new com.bytedance.sdk.openadsdk.tYp.zXS(adSlot, request.VM, new ewQ() {
                    @Override
                    public void VM(oXa response) {
                        VM.this.VM(response, imageListener);
                    }

                    @Override
                    public void VM(int code, String message, Throwable throwable) {
                        VM.this.VM(code, message, throwable, imageListener);
                    }
                }));
    }

    public void VM(oXa response, VM_2 imageListener) {
        if (imageListener != null) {
            Object object = response.zXS();
            int bytes = VM(response);
            // The payload type decides the result shape. Raw bytes are wrapped as they are, and a
            // Bitmap is paired with ARY() when that is also a Bitmap. Anything else, null
            // included, is reported as failure code 0.
            if (object instanceof byte[]) {
                imageListener.VM(response.VM(), new zXS((byte[]) object, bytes));
            } else if (object instanceof Bitmap) {
                Bitmap gifFirstFrame = null;
                if (response.ARY() instanceof Bitmap) {
                    gifFirstFrame = (Bitmap) response.ARY();
                }
                imageListener.VM(response.VM(), new zXS((Bitmap) object, gifFirstFrame, bytes));
            } else {
                imageListener.VM(0, "not bitmap or gif result!", null);
            }
        }
    }

    /**
     * Reads image_size from the info map. A null map, a missing key or a non-Integer value all
     * give 0, so a map holding 2048 yields 2048 while one holding 2048L yields 0.
     */
    private int VM(oXa response) {
        Map<String, Object> infoMap = response.fug();
        if (infoMap != null) {
            Object o = infoMap.get("image_size");
            if (o != null && o instanceof Integer) {
                return (Integer) o;
            }
        }
        return 0;
    }

    public void VM(int code, String message, Throwable throwable, VM_2 imageListener) {
        if (imageListener != null) {
            imageListener.VM(code, message, throwable);
        }
    }
}
