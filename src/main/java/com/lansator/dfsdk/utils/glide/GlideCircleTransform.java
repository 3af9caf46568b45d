package com.lansator.dfsdk.utils.glide;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the image to the circle in its centre (for avatars and app icons).
 */
public class GlideCircleTransform extends CircleCrop {
}
