/*
 * Builds carousel pages: each page is a full-size, center-cropped ImageView. Binding passes the
 * item's "img" value as a url to the shared image manager, with the page view as the target to
 * load into.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.Map;

import imageloader.ImageLoadConfig;
import imagemanager.ImageManagerFacade;

/**
 * 轮播图适配器：每页一张图片，数据是 JS 传来的对象（Gson 解析成 Map），图片地址在 "img"
 */
public class BannerAdapter extends BaseBannerAdapter<Map<String, Object>> {

  @Override
  protected View createItemView(ViewGroup parent) {
    ImageView imageView = new ImageView(parent.getContext());
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return imageView;
  }

  @Override
  protected void bindData(BaseViewHolder<Map<String, Object>> holder, Map<String, Object> item, int position) {
    // A missing "img" key gives a null url; any other value, such as a number, is turned into text
    // with String.valueOf.
    Object img = item.get("img");
    ImageLoadConfig config = ImageManagerFacade.createBuilder(holder.itemView.getContext())
        .url(img == null ? null : String.valueOf(img))
        .target(holder.itemView)
        .build();
    ImageManagerFacade.getImageManager().load(config);
  }
}
