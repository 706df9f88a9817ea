/*
 * Sets a download row's title to the plain file name when the item has no extraInfo. Otherwise it
 * shows the bean's showTag followed by the file name, with only the tag tinted in the app's main
 * color.
 */
package app.download.image;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dranevia.R;
import com.dranevia.bean.DownloadExtraInfoBean;

import realmbean.DownloadItem;

import androidx.core.content.ContextCompat;

import app.mask.JsonUtil;
import app.mask.SpanHelper;

/**
 * 下载列表标题的显示样式
 * */
public class TitleStyleHelper {

  public static void bindTitle(TextView textView, DownloadItem downloadItem){
    ForegroundColorSpan foregroundColorSpan = SpanHelper.foregroundSpan(ContextCompat.getColor(textView.getContext(), R.color.common_main_color));
    String extraInfo = downloadItem.getExtraInfo();
    if (TextUtils.isEmpty(extraInfo)) {
      textView.setText(downloadItem.getFileName());
    } else {
      DownloadExtraInfoBean downloadExtraInfoBean = JsonUtil.getInstance().fromJson(extraInfo, DownloadExtraInfoBean.class);
      SpannableString spannable = new SpannableString(downloadExtraInfoBean.getShowTag() + downloadItem.getFileName());
      // The span covers exactly the tag's characters; tag "[PDF]" with name "notes" colours the
      // first five characters of "[PDF]notes". Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
      spannable.setSpan(foregroundColorSpan, 0, downloadExtraInfoBean.getShowTag().length(), 33);
      textView.setText(spannable);
    }

  }
}
