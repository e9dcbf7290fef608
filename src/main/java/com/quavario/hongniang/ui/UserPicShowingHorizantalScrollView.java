/*
 * Builds one square thumbnail per item into a caller-supplied LinearLayout and, on the first bind,
 * moves that layout under this scroll view. Integer items are shown as drawable resources, and
 * anything else is cast to String and loaded through ImageLoader.plainLoader with the member's
 * gender. Each thumbnail keeps its item as tag and gets click and long-click listeners that are
 * built with this view and the thumbnail.
 */
package com.quavario.hongniang.ui;

import android.app.Fragment;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Member;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemCallback2;
import unnamed.ScrollViewClickListener;
import unnamed.ScrollViewLongClickListener;

/**
 * Horizontal strip of a member's photo thumbnails. Items are photo links (String) or a drawable id
 * (Integer, the upload tile); each tile carries its item as tag and reports clicks to itemCallback.
 */
public class UserPicShowingHorizantalScrollView extends HorizontalScrollView {

    /**
     * Replaced on every bindPhotos call, so after a rebind it holds the latest callback.
     */
    public ItemCallback2 itemCallback;

    public UserPicShowingHorizantalScrollView(Context context) {
        super(context);
    }

    public UserPicShowingHorizantalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserPicShowingHorizantalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindPhotos(Member member, Fragment owner, List<Object> items, LinearLayout container,
                           ItemCallback2 callback) {
        itemCallback = callback;
        Context context = owner.getActivity();
        int size = getResources().getDimensionPixelSize(R.dimen.avatar_size_medium);
        // Example: a 100 px size gives a 10 px margin on every side, so each tile takes 120 px
        // along the strip.
        int margin = size / 10;
        // With no member, the gender passed to the loader is null.
        String gender = member == null ? null : member.gender;
        for (Object item : items) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            image.setLayoutParams(params);
            if (item instanceof Integer) {
                image.setImageResource((Integer) item);
            } else {
                // Any item that is neither Integer nor String fails this cast with a
                // ClassCastException.
                ImageLoader.plainLoader.loadUrl((String) item, image, gender, R.dimen.avatar_size_medium, context);
            }
            image.setTag(item);
            image.setOnClickListener(new ScrollViewClickListener(this, image));
            image.setOnLongClickListener(new ScrollViewLongClickListener(this, image));
            // Tiles are appended and old children are not cleared, so calling bindPhotos again on
            // the same container adds to the strip.
            container.addView(image, params);
        }
        // The move runs at most once, since HorizontalScrollView takes a single child: only while
        // this view is empty and the container sits in another ViewGroup. A container with no
        // parent is never added here.
        if (container.getParent() != this && getChildCount() == 0 && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
            container.setOrientation(LinearLayout.HORIZONTAL);
            addView(container);
        }
    }
}
