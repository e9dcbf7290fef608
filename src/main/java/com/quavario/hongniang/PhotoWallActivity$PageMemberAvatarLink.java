package com.quavario.hongniang;

import java.util.List;

/**
 * 会员的照片链接和缩略图链接
 */
public class PhotoWallActivity$PageMemberAvatarLink {
	public List<String> photoThumbnailLinks;
	public List<String> photoLinks;
	final PhotoWallActivity activity;

	PhotoWallActivity$PageMemberAvatarLink(PhotoWallActivity outer) {
		activity = outer;
	}
}
