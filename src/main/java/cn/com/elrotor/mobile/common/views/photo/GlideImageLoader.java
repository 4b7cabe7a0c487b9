package cn.com.elrotor.mobile.common.views.photo;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * 图片选择器加载缩略图所用的加载器
 */
public class GlideImageLoader implements ImageLoader {
}
