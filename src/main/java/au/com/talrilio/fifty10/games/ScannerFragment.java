/*
 * Camera barcode scanner screen: it locks portrait orientation, opens the camera, configures a
 * zbar ImageScanner and adds a CameraPreview wired to this fragment's preview and autofocus
 * callbacks. Those callbacks live in separate classes and share state through package fields:
 * PreviewFrameCallback reads paused and scanner, and the autofocus pair uses handler, camera and
 * autoFocusEnabled. Subclasses override onSymbolScanned to act on decoded codes. releaseCamera,
 * called from detachReceivers, stops the focus loop and frees the camera.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.CameraPreview;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

public class ScannerFragment extends BaseFragment
{
    ImageScanner scanner;
    Camera camera;
    private CameraPreview cameraPreview;
    Handler handler;
    /**
     * Loads the native iconv library once, when the class initializes, before any instance builds
     * an ImageScanner.
     */
    static
    {
        System.loadLibrary("iconv");
    }
    Activity activity = null;
    View rootView = null;
    /**
     * While true, preview frames are skipped without being scanned.
     */
    protected boolean paused = false;
    /**
     * Read by AutoFocusRunnable before each focus request; releaseCamera clears it.
     */
    boolean autoFocusEnabled = true;
    Runnable autoFocusRunnable = new AutoFocusRunnable(this);
    Camera.PreviewCallback previewCallback = new PreviewFrameCallback(this);
    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    /**
     * Returns null instead of throwing when Camera.open fails, for example when another app holds
     * the camera.
     */
    public static Camera openCamera()
    {
        Camera camera = null;

        try
        {
            camera = Camera.open();
        } catch (Exception e) {}

        return camera;
    }

    /**
     * Empty hook, called once for each symbol decoded from a frame; subclasses override it.
     */
    protected void onSymbolScanned(Symbol sym)
    {

    }

    @Override
    public void detachReceivers()
    {
        releaseCamera();
        super.detachReceivers();
    }

    /**
     * The preview callback is removed before stopPreview so no further frames arrive, and camera
     * is set to null so repeated calls do nothing.
     */
    protected void releaseCamera()
    {
        if(camera != null)
        {
            autoFocusEnabled = false;
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handler = new Handler();

        camera = openCamera();
        scanner = new ImageScanner();
        // A density of 3 on each axis makes zbar scan every third row and column, trading detail
        // for speed.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);

        cameraPreview = new CameraPreview(activity, camera, previewCallback, autoFocusCallback);
        FrameLayout preview = (FrameLayout)rootView.findViewById(R.id.cameraPreview);
        preview.addView(cameraPreview);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args)
    {
        super.onCreateView(inflater, parent, args);

        rootView = inflater.inflate(R.layout.activity_scan, parent, false);
        return rootView;
    }
}
