/*
 * Turns the back camera's torch on or off through the camera2 CameraManager and keeps the last
 * state it set in a static flag, which isFlashlightOn() reports. onFlashLight and offFlashLight
 * both go through setTorch, which picks the first back-facing camera that has a flash unit.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.alnolor.base.utils.Log;

/**
 * Switches the torch of the back camera for the control center.
 */
public class FlashlightManager {
    /**
     * Only setTorch writes this, and only after setTorchMode returns without throwing, so it holds
     * what this class last asked for, not what other apps did to the torch.
     */
    private static boolean flashlightOn;

    public static boolean isFlashlightOn() {
        return flashlightOn;
    }

    public static void onFlashLight(Context context) {
        setTorch(context, true);
    }

    public static void offFlashLight(Context context) {
        setTorch(context, false);
    }

    private static void setTorch(Context context, boolean on) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // Stops at the first camera that faces back and reports a flash; if none matches,
            // nothing is switched and the flag keeps its old value.
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK
                        && Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, on);
                    flashlightOn = on;
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing service or a camera access error, is only logged, and
            // the flag stays as it was.
            Log.e("error flashlight: " + e.getMessage());
        }
    }
}
