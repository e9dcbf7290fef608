/*
 * Shows one image full screen from a file URI passed in the intent, falling back to a drawable
 * resource when that file is absent. A long press opens a popup menu whose save action copies the
 * file into the app's directory and reports the path in a toast. The static methods give the
 * listener objects access to these private steps. onNewIntent reloads the image in the same
 * instance, and onDestroy recycles the decoded bitmap.
 */
package com.quavario.hongniang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import com.quavario.hongniang.ui.PhotoView;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.BigImageLongClickListener;
import unnamed.ImageUriUtils;
import unnamed.SaveImageMenuListener;

public class ShowBigImage extends BaseActivity {
    private PhotoView photoView;
    private View progressView;
    private Bitmap bitmap;
    /**
     * Placeholder shown when no readable file is given; onCreate replaces it with the intent's
     * default_image extra when one is present.
     */
    private int defaultImageRes = R.drawable.icon_stub;

    private void loadImage(Intent intent) {
        Uri uri = (Uri) intent.getParcelableExtra("uri");

        // The check uses only the URI's path, so a URI whose path does not exist on disk shows the
        // default image.
        if (uri != null && new File(uri.getPath()).exists()) {
            byte[] bytes = ImageUriUtils.readFileBytes(uri.getPath());
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // A null result means decoding failed; the view then keeps whatever it showed before.
            if (bitmap != null)
                photoView.setImageBitmap(bitmap);
        } else {
            photoView.setImageResource(defaultImageRes);
        }
        // Set on both branches, even when uri is null; saveImage checks the uri again before
        // copying.
        photoView.setOnLongClickListener(new BigImageLongClickListener(this, uri));
    }

    private void saveImage(Uri uri) {
        // No toast is shown when the file is gone or the copy returns null.
        if (uri != null && new File(uri.getPath()).exists()) {
            String path = ImageUriUtils.copyUriToAppDir(uri);
            if (path != null) {
                Toast.makeText(this, getResources().getString(R.string.image_saved_dir) + path, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showPopupMenu(View v, final Uri uri) {
        // The menu is anchored to the action_menu view, not to the long-pressed view v.
        View menuSource = findViewById(R.id.action_menu);
        PopupMenu popup = new PopupMenu(this, menuSource);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.pop_image, popup.getMenu());
        popup.setOnMenuItemClickListener(new SaveImageMenuListener(this, uri));
        popup.show();
    }

    public static void saveImage(ShowBigImage activity, Uri uri) {
        activity.saveImage(uri);
    }

    public static void handleLongClick(ShowBigImage activity, View v, Uri uri) {
        activity.showPopupMenu(v, uri);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);

        progressView = findViewById(R.id.loading_progress);
        photoView = (PhotoView) findViewById(R.id.photo_view);
        defaultImageRes = getIntent().getIntExtra("default_image", R.drawable.icon_stub);
        loadImage(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null)
            loadImage(intent);
    }
}
