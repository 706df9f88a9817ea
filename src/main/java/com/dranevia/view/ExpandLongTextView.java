/*
 * Shortens its text to a set number of lines and ends it with an ellipsis, leaving room on the
 * last line for a separate "more" view that restores the full text when clicked. A placeholder
 * string, built in init from expandWidth and the paint, stands in for that view while StaticLayout
 * measures trial texts at the view's current width. setExpandText waits for the first pre-draw if
 * the view has no width yet, then setOriginText trims the text and shows or hides the more view.
 * setMoreView must be called before any text is set.
 */
package com.dranevia.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.RequiresApi;

public class ExpandLongTextView extends AppCompatTextView {
    /**
     * Width reserved for the more view, in dp, converted to pixels in init.
     */
    private int expandWidth;
    private View moreView;
    private int initWidth = 0;
    private int mMaxLines = 2;
    private String ELLIPSIS = "";
    private SpannableString PLACEHOLDER = null;
    private String originText;


    public ViewTreeObserver.OnPreDrawListener listener;

    public ExpandLongTextView(Context context) {
        super(context);
    }

    public ExpandLongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLongTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }



    private void init() {
        // 用若干个字符占位，宽度约等于 expandWidth（dp）
        float singleWidth = getPaint().measureText("\u4e00");
        // The placeholder gets as many characters as fit in the reserved width, e.g. 40 dp at
        // density 2 is 80 px, and with 20 px per character that gives 4 characters; an expandWidth
        // of 0 gives an empty placeholder.
        int singleExpandWidth = (int) (dp2px(getContext(), expandWidth)/singleWidth);
        StringBuilder place = new StringBuilder();
        for(int i = 0; i < singleExpandWidth; i++){
            place.append("\u4e00");
        }
        // The placeholder is measured with the paint at this moment, so later text size changes do
        // not resize it.
        PLACEHOLDER = new SpannableString(place.toString());


    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setOriginText(String newValue) {
        Log.d("setOriginText", "setOriginText" + getWidth() + "--" + PLACEHOLDER);

        // Only the three-argument constructor and setExpandWidth call init, so without them it is
        // built here on first use.
        if(PLACEHOLDER == null) {
            init();
        }


        originText = newValue;
        // getMaxLines is -1 when no line limit is set, and the branch below is then skipped so the
        // full text is shown.
        int visibleLineCount =getMaxLines();
        boolean needEllipsis = false;
        String workingText = originText;
        // Hidden again for text that fits, as the view may be reused.
        moreView.setVisibility(View.GONE);
        if (visibleLineCount != -1) {
            // 在当前TextView宽度下，originText需要占用的layout
            Layout layout = createWorkingLayout(workingText);
            // 表示 originText 占用的行数大于 visibleLineCount行，即需要折叠
            if (layout.getLineCount() > visibleLineCount) {
                needEllipsis = true;
                // “展开”View可见
                moreView.setVisibility(View.VISIBLE);


                // showText 是originText在当前TextView宽度下不包含占位符时
                // 最多容纳的字符串，下面从该位置起逐个字符递减，
                // 直到 showText + ELLIPSIS + PLACEHOLDER 不超过 visibleLineCount 行
                String showText = originText.substring(0, layout.getLineEnd(visibleLineCount-1)).trim();
                String temp = originText.substring(0, layout.getLineEnd(visibleLineCount-1)).trim()  + ELLIPSIS + PLACEHOLDER;

                Layout more = createWorkingLayout(temp);
                while (more.getLineCount() > visibleLineCount) {
                    int pos = showText.length() - 1;
                    // An empty showText can shrink no further, so the loop stops even if the
                    // placeholder alone overflows.
                    if(pos==-1) break; // 防止数组越界
                    showText = showText.substring(0, pos);
                    temp = showText + ELLIPSIS + PLACEHOLDER;
                    more = createWorkingLayout(temp);
                }
                workingText = showText + ELLIPSIS;
            }
        }

        Log.d("workingText", workingText);
        setText(workingText);
        if (needEllipsis) {
            append(ELLIPSIS);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private Layout createWorkingLayout(String workingText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The layout width is the view width minus horizontal padding, so a view with no width
            // yet cannot be measured, which is why setExpandText waits.
            return StaticLayout.Builder.obtain(workingText, 0, workingText.length(),
                    getPaint(), getWidth()-getPaddingLeft()-getPaddingRight())
                    .setLineSpacing(this.getLineSpacingExtra(),
                            this.getLineSpacingMultiplier())
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                    .build();
        }else return StaticLayout.Builder.obtain(workingText, 0, workingText.length(),
                getPaint(), getWidth()-getPaddingLeft()-getPaddingRight())
                .setLineSpacing(this.getLineSpacingExtra(),
                        1)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                .build();
    }

    @Override
    public void setMaxLines(int maxLines) {
        // The limit is also passed to the framework, which is where setOriginText reads it back
        // through getMaxLines.
        this.mMaxLines = maxLines;
        super.setMaxLines(maxLines);
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setExpandText(final String text) {
        // 获取layout之前，保证控件已经显示完成
        if(this.getWidth() == 0){
            listener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // 移除监听，否则会一直走该流程“初始化会触发多次pre draw”
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    Log.d("onPreDraw", "onPreDraw");
                    setOriginText(text);
                    return false;
                }
            };
            // The listener is kept in a field, so a second call before the first draw replaces the
            // reference but leaves both listeners registered.
            getViewTreeObserver().addOnPreDrawListener(listener);
        }else {
            setOriginText(text);
        }
    }



    public void setMoreView(View maxView) {
        this.moreView = maxView;
        moreView.setVisibility(View.GONE);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                // 点击“展开”时，从折叠状态转为完全展开状态（非折叠）
                setMaxLines(Integer.MAX_VALUE);
                setText(originText);
            }
        });
    }

    public void setExpandWidth(int expandWidth) {
        this.expandWidth = expandWidth;
        // The placeholder is rebuilt at once, so set the width before the text for it to affect
        // trimming.
        init();
    }
}
