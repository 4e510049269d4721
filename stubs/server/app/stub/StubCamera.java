// Stand-in for the camera device that Robolectric lacks: a back and a front camera with a
// camcorder profile each, a preview surface when asked, and a JPEG for every picture taken.
package app.stub;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;

/** Use with @Config(shadows = StubCamera.class) and call install() before the camera opens. */
@Implements(Camera.class)
public class StubCamera extends ShadowCamera {
    /** The colour of the pictures taken. */
    public static int color = Color.rgb(120, 90, 60);

    /** The parameters of the camera opened last, as the app last set them. */
    public static Camera.Parameters parameters;
    /** The flash mode when the last picture was taken. */
    public static String flashAtPicture;

    @RealObject private Camera camera;

    public static void install() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW,
                    ShadowCamcorderProfile.createProfile(1, 1, 2, 2, 30, 640, 480, 2, 8000, 1, 3, 96000));
        }
    }

    /** What the display does once a laid-out SurfaceView under root has its surface. */
    public static void showSurfaces(View root) {
        if (root instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(root)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, root.getWidth(), root.getHeight());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) showSurfaces(((ViewGroup) root).getChildAt(i));
        }
    }

    /** A flash, and preview sizes wider than a phone's view as well. */
    @Implementation
    protected Camera.Parameters getParameters() {
        Camera.Parameters params = super.getParameters();
        if (!params.get("flash-mode-values").contains("torch")) {
            params.set("flash-mode-values", "auto,on,off,torch");
            params.set("preview-size-values", "320x240,640x480,1280x960");
        }
        return parameters = params;
    }

    /** Camera.takePicture with a postview callback is native: the JPEG comes on the camera's thread. */
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                               Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        flashAtPicture = parameters.getFlashMode();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), camera);
        });
    }
}
