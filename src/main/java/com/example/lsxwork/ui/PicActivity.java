/*
 * Lets the user pick a picture and reports its file path to the caller under the result key
 * "path". Camera captures are written to a timestamped file in HhUtil's image folder. The file's
 * path is kept across recreation through the saved instance state. Gallery picks first record the
 * picked path and then ask for a 150 by 150 crop. If the crop returns bitmap data, it is saved as
 * a new JPEG whose path replaces the earlier result. The cancel and finish buttons close the
 * screen without setting a result.
 */
package com.example.lsxwork.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PicActivity extends BaseActivity {
    private static final String TAG = "PicActivity";
    /**
     * The request codes separate the camera and gallery returns in onActivityResult. The crop uses
     * the literal 3 instead.
     */
    private final int REQ_FROM_CAMERA = 1112;
    private final int REQ_FROM_PHOTO = 1113;
    /**
     * The camera's output file. It is null until the photo button is tapped, and it is restored
     * after recreation.
     */
    File file;
    Context mContext;
    @OnClick({R.id.linearlayout_camera_finish,
            R.id.linearlayout_usersetting_cancel,
            R.id.linearlayout_usersetting_takephoto,
            R.id.linearlayout_usersetting_upload})
    public void onClick(View view) {
        switch (view.getId()) {

            // finish without setResult leaves the caller with RESULT_CANCELED and no data.
            case R.id.linearlayout_camera_finish:
                finish();
                break;
            case R.id.linearlayout_usersetting_cancel:
                finish();
                break;
            case R.id.linearlayout_usersetting_takephoto://拍照
                Intent intentCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                Date date = new Date(System.currentTimeMillis());
                // The pattern yields fourteen digits, so files are named Camera_ plus those digits
                // plus .jpg. Two taps within the same second produce the same name.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                file = new File(HhUtil.getImagePath(), "Camera_" + dateFormat.format(date) + ".jpg");
                // The camera app writes the full-size image to this file instead of returning it,
                // which is why only the path is reported later.
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                intentCamera.putExtra("orientation", 0);
                startActivityForResult(intentCamera, REQ_FROM_CAMERA);

                break;
            case R.id.linearlayout_usersetting_upload:

                // setType clears the data URI given to the constructor. The request is therefore
                // matched by action, openable category and image MIME type alone.
                Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                mIntent.addCategory(Intent.CATEGORY_OPENABLE);
                mIntent.setType("image/*");
                startActivityForResult(mIntent, REQ_FROM_PHOTO);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.linearlayout_camera_finish)
    LinearLayout linearlayoutCameraFinish;
    @BindView(R.id.linearlayout_usersetting_cancel)
    LinearLayout linearlayoutUsersettingCancel;
    @BindView(R.id.linearlayout_usersetting_takephoto)
    LinearLayout linearlayoutUsersettingTakephoto;
    @BindView(R.id.linearlayout_usersetting_upload)
    LinearLayout linearlayoutUsersettingUpload;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_bottom_camera;
    }

    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @Override
    protected void loadData() {

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera path is saved so that onActivityResult can still report it if the activity is
        // recreated while the camera is in front.
        if (file != null) {
            outState.putString("file", file.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The path is absent when no photo was started, and file then keeps its current value.
        String path = savedInstanceState.getString("file");
        if (path != null) {
            file = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the caller's result untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_FROM_CAMERA) {//拍照返回
                // file is only assigned when the photo button was tapped. If the activity was
                // recreated while the camera was open, it is restored from the saved instance state.
                Mylog.INSTANCE.e(TAG,file.getPath());
                Intent intent=new Intent();
                // setResult only records the reply. The caller receives it when this activity
                // finishes, which happens only through the finish or cancel buttons.
                intent.putExtra("path",file.getPath());
                setResult(RESULT_OK,intent);
            } else if (requestCode == REQ_FROM_PHOTO) {//相册返回
                Uri uri = data.getData();
                // The crop comes back with request code 3 and then replaces this result.
                startPhotoZoom(uri);
                // HhUtil converts the content URI to a file path. That path is the result unless a
                // crop reply replaces it.
                String path = HhUtil.getRealPathFromURI(this, uri);
                Mylog.INSTANCE.e(TAG,"相册中返回图片地址"+path);
                Intent intent=new Intent();
                intent.putExtra("path",path);
                setResult(RESULT_OK,intent);
            } else if (requestCode == 3) {//裁剪返回
                setPicToView(data);
            }

        }

    }

    /**
     * 取出裁剪之后的图片数据
     */
    private void setPicToView(Intent picdata) {
        // Without extras, or without a "data" bitmap, nothing is saved and the previous result
        // stays.
        Bundle extras = picdata.getExtras();
        if (extras != null && extras.getParcelable("data") != null) {
            // The cropped bitmap is saved beside the camera's pictures, and its path becomes the
            // result.
            Bitmap photo = extras.getParcelable("data");
            File crop = new File(HhUtil.getImagePath(), "Crop_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream even when compress fails. An IOException is
            // only printed and leaves the earlier result in place.
            try (FileOutputStream out = new FileOutputStream(crop)) {
                // Quality 100 is the highest JPEG setting the compressor accepts.
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                setResult(RESULT_OK, new Intent().putExtra("path", crop.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //把图片转换成Bitmap
    private Bitmap operateTakePhoto(String imgPath) {
        Bitmap bitmap_source = null;
        try {
            if (imgPath.endsWith(".jpg")) {
                bitmap_source = BitmapFactory.decodeStream(new FileInputStream(imgPath), null, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap_source;

    }

    public void startPhotoZoom(Uri uri) {
        // The crop action is not a public platform intent, so some devices have no handler; the
        // picked picture's path then stays the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // With return-data set, the cropped image comes back as a small bitmap in the "data" extra
        // rather than as a file, and setPicToView reads it from there.
        intent.putExtra("return-data", true);
        try {
            // Request code 3 routes the crop's reply to setPicToView.
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
