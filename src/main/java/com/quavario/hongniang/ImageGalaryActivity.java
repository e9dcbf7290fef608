/*
 * Shows a swipeable album of image links passed in the intent, with optional download, delete and
 * report actions. onCreate reads the extras and builds a ViewPager with a GalleryPagerAdapter and
 * a GalleryPageChangeListener. The static accessors let helper classes read and update the images,
 * current index, title and pager. removeImage, reached through a static wrapper, rebuilds the
 * adapter, broadcasts the change and closes the screen once the album is empty. reportPhoto posts
 * a link with Ion and hands the response to GalleryPhotosCallback.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.GalleryChoiceDialogListener;
import unnamed.GalleryPageChangeListener;
import unnamed.GalleryPagerAdapter;
import unnamed.GalleryPhotosCallback;
import unnamed.ImageUriUtils;
import unnamed.ApiRequestHelper;
import unnamed.UserSession;
import unnamed.ImageTarget;

/**
 * show one album with swipe
 */
public class ImageGalaryActivity extends BaseDialogActivity {

    /**
     * From the "del" extra; only controls whether the delete menu item is visible.
     */
    private boolean allowDelete;

	/**
	 * From the "control" extra; only controls whether the download menu item is visible.
	 */
	private boolean showControls;

    private String[] images = null;
    /**
     * Holds the shrunken array after a removal; it then becomes the same array as images.
     */
    private String[] filteredImages = null;
    private String title;

    /**
     * Set through setCurrentIndex and, just before a delete, from the pager's current item;
     * download reads it.
     */
    private int currentIndex;

	private ViewPager viewPager;

	/**
	 * Shared by every GalleryPagerAdapter built here; released and cleared in onDestroy.
	 */
	public ImageTarget mediaLoader;

	/**
	 * Static accessors give helper classes access to private state; this setter returns the index
	 * it stored.
	 */
	public static int setCurrentIndex(ImageGalaryActivity activity, int index) {
		activity.currentIndex = index;
		return index;
	}

	public static void removeImage(ImageGalaryActivity activity, String imageLink, int fragmentIndex) {
		activity.removeImage(imageLink, fragmentIndex);
	}

	public static String[] getImages(ImageGalaryActivity activity) {
		return activity.images;
	}

	public static int getCurrentIndex(ImageGalaryActivity activity) {
		return activity.currentIndex;
	}

	public static String getAlbumTitle(ImageGalaryActivity activity) {
		return activity.title;
	}

	public static ViewPager getViewPager(ImageGalaryActivity activity) {
		return activity.viewPager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_viewer);

        title = getIntent().getStringExtra("title");
        showControls = getIntent().getBooleanExtra("control", false);
	    allowDelete = getIntent().getBooleanExtra("del", false);
        // A missing or empty title falls back to a generic label, which then prefixes the
        // "(n/total)" counter.
        if (TextUtils.isEmpty(title)) {
            title = "图片";
        }
        getSupportActionBar().setTitle(title);
        // The "images" extra must be present, because images.length is read below without a null
        // check.
        String[] images = getIntent().getStringArrayExtra("images");
        this.images = images;

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		listenPageChanges(images);
        viewPager.setAdapter(new GalleryPagerAdapter(images, mediaLoader));
        // The index extra defaults to 0 and the counter is 1-based: index 2 of 5 images shows
        // "title(3/5)".
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        getSupportActionBar().setTitle(title + "(" + (viewPager.getCurrentItem() + 1) + "/" + images.length + ")");
	}

	private void listenPageChanges(String[] images) {
		viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this, images));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.hn_theme_color));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);

		final MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.img, menu);
		if(showControls)
		{
			menu.findItem(R.id.action_down).setVisible(true);
		}
		else
		{
			menu.findItem(R.id.action_down).setVisible(false);
		}
		if(allowDelete)
		{
			menu.findItem(R.id.action_del).setVisible(true);
		}
		else
		{
			menu.findItem(R.id.action_del).setVisible(false);
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// Clearing the field after release keeps a second release from running on the same loader.
		if (mediaLoader != null) {
			mediaLoader.release();
			mediaLoader = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isDown = item.getItemId() == R.id.action_down;
		boolean isDel = item.getItemId() == R.id.action_del;
		if (isDown) {
			// The bounds check keeps the download from indexing past the end of the array.
			if (images != null && images.length > currentIndex) {
				String link = images[currentIndex];
				downloadImage(link);
			}
		} else if(isDel) {
			// Refreshed from the pager so the dialog acts on the page actually shown.
			currentIndex = viewPager.getCurrentItem();
			if (images != null && images.length >= currentIndex) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ImageGalaryActivity.this);

			alertDialogBuilder.setTitle(getString(R.string.confirm_action));
			alertDialogBuilder.setMessage(getString(R.string.confirm_delete_photo));
			// Only the positive button acts; the negative button just dismisses.
			alertDialogBuilder.setPositiveButton(getString(R.string.ok), new GalleryChoiceDialogListener(this));
			alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		  }
		}
		else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void removeImage(String imageLink, int fragmentIndex) {
        Member member = UserSession.getMember();
        member.photoAlbumCount -= 1;
		List<String> listStrings = new ArrayList<String>(images.length);
		listStrings.addAll(Arrays.asList(images));

		// List.remove(Object) drops only the first equal link, so a duplicated link leaves its
		// other copies.
		if (listStrings.contains(imageLink)) {
			listStrings.remove(imageLink);
			filteredImages = new String[listStrings.size()];
			listStrings.toArray(filteredImages);
			images = filteredImages;
            // A fresh adapter is needed because the old one still holds the previous array; the
            // counter is rebuilt to match the new length.
            viewPager.setAdapter(new GalleryPagerAdapter(images, mediaLoader));
            getSupportActionBar().setTitle(title + "(" + (viewPager.getCurrentItem() + 1) + "/" + images.length + ")");
            listenPageChanges(images);

            // 删除了图片, 要返回上层页面刷新
            Intent intent = new Intent(UserInformationSummaryFragment.photoActionIntent);
            // Receivers get the removed page's index under "key flag".
            intent.putExtra("key flag", fragmentIndex);
            sendBroadcast(intent);
            // Steps back one page, so removing page 3 shows page 2; removing page 0 stays at 0,
            // which now holds the former page 1.
            int index;
            if (fragmentIndex > 0) {
                index = fragmentIndex - 1;
            } else {
                index = fragmentIndex;
            }
            // An emptied album closes the screen instead of leaving an empty pager.
            if (images == null || images.length == 0) {
                finish();
            } else {
                viewPager.setCurrentItem(index);
            }
		}
	}

	/**
	 * A null link is ignored, and the toast appears only when ImageUriUtils returns a local path,
	 * which is appended to the message.
	 */
	private void downloadImage(String url) {
        if (url == null)
            return;
        String localUrl = ImageUriUtils.downloadImage(this, url);
        if (localUrl != null)
		    Toast.makeText(this, getResources().getString(R.string.successfully_downloaded_images_to) + localUrl, Toast.LENGTH_LONG).show();
	}

    @Override
    protected String getPageName() {
        return "Photo Album";
    }

    /**
     * Does nothing without a network connection; the body is a Request wrapping the photoLink
     * property, and the reply is parsed as Response.
     */
    public void reportPhoto(String photoLink) {
        if (ApiRequestHelper.isNetworkAvailable(this)) {
            showLoading(false);
            JsonObject params = new JsonObject();

            params.addProperty("photoLink", photoLink);

            Builders.Any.F builder = Ion.with(this)
                    .load(getString(R.string.url_report_photo))
                    .setJsonPojoBody(Request.newInstance(this, params));
            builder.as(Response.class).setCallback(new GalleryPhotosCallback(this));
        }
    }

}
