/*
 * Shows a student an answer sheet or a vote, sends the picks through AnswererContract.Presenter
 * and later shows the marked result. initView lays the option views out in rows of six through
 * generateViews, and a Callback builds each option view. Each answering option's ClickListener
 * updates its model's isActive flag and pushes the option list into an RxJava emitter, whose
 * filter turns the submit button on or off. The shared canSubmit flag switches that button between
 * submit and modify. The view-contract methods timeDown, onReset, onShowAnswer, timeDownClose and
 * doOnClose move the window through the later phases, and onShowAnswer replaces the answering
 * layout with a result layout.
 */
package com.baijiayun.liveuibase.toolbox.answerer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 1.答题器窗口
 * 2.老师端单选题 自动切换至单选模式（多选模式 才可以多次点击） 学生端
 */
public class AnswererWindow extends BaseWindow implements AnswererContract.View {

    /**
     * Picks the fill used by getShowDrawable: RIGHT and WRONG fill the shape with the product or
     * red colour, and NORMAL draws only a 2dp outline.
     */
    public enum AnswerStatus {
        NORMAL, RIGHT, WRONG
    }

    /**
     * Builds the view for the option at a list index. generateViews calls it once per index, in
     * order, and then adds its own focus links and margins to the returned view.
     */
    public interface Callback {
        View generateView(int index);
    }

    /**
     * Built in the constructor with this view and routerListener. Submitting, resetting, vote
     * checks, the show-answer state and closing all go through it.
     */
    private final AnswererContract.Presenter presenter;

    /**
     * The check image and label of the option picked in single-choice mode, kept so the next click
     * can clear them. The image's tag holds that option's model, so its isActive flag can be
     * cleared as well.
     */
    private ImageView singleCheckedImageView;
    private TextView singleCheckedTextView;

    /**
     * An oval for short labels, otherwise a rectangle with a 45dp corner radius.
     */
    private DrawableBuilder getOvalOrRectangleBuilder(boolean isOval) {
        return isOval ? new DrawableBuilder().oval() : new DrawableBuilder().rectangle().cornerRadius(UtilsKt.getDp(45));
    }

    /**
     * State list for an answering option. The selected state, set through TextView.setSelected in
     * ClickListener, fills the shape with the product colour. The normal state draws a 2dp outline
     * in the themed product colour.
     */
    private Drawable getAnswerSelectedDrawable(Context context, boolean isOval) {
        Drawable selectedDrawable = getOvalOrRectangleBuilder(isOval).solidColor(ContextCompat.getColor(context, R.color.base_theme_live_product)).build();
        Drawable normalDrawable = getOvalOrRectangleBuilder(isOval).strokeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)).strokeWidth(UtilsKt.getDp(2)).build();
        return new StateListDrawableBuilder()
                .normal(normalDrawable)
                .selected(selectedDrawable)
                .build();
    }

    /**
     * Result-view background for one option. generateShowView passes isOval as true for labels of
     * at most one character.
     */
    private Drawable getShowDrawable(Context context, boolean isOval, AnswererWindow.AnswerStatus status) {
        DrawableBuilder drawableBuilder = getOvalOrRectangleBuilder(isOval);
        switch (status) {
            case RIGHT:
                drawableBuilder.solidColor(ContextCompat.getColor(context, R.color.base_theme_live_product));
                break;
            case WRONG:
                drawableBuilder.solidColor(ContextCompat.getColor(context, R.color.base_toolbar_red));
                break;
            case NORMAL:
                drawableBuilder.strokeColor(ContextCompat.getColor(context, R.color.base_theme_live_product)).strokeWidth(UtilsKt.getDp(2));
                break;
            default:
                break;
        }
        return drawableBuilder.build();
    }

    /**
     * Submit button background. Enabled uses the themed product colour. Disabled uses the dialog
     * negative background colour with the common corner radius, so setClickable on the button
     * swaps them through setEnabled.
     */
    private Drawable getSubmitDrawable(Context context) {
        Drawable normal = getCommonFocusableDrawable(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color));
        Drawable disabled = new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color)).cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build();
        return new StateListDrawableBuilder()
                .normal(normal)
                .disabled(disabled)
                .build();
    }

    /**
     * Adds one empty horizontal row to optionsContainer and returns it. Each row gets a generated
     * id so the next row can be placed relative to it.
     */
    private LinearLayout addOptionsLineLayout(RelativeLayout optionsContainer, int prevLayoutId) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.START);
        ll.setId(View.generateViewId());
        RelativeLayout.LayoutParams rllp =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // NO_ID marks the first row, which is centred. Later rows sit below the previous row and
        // align to its start, so every row shares the first row's left edge.
        if (prevLayoutId == View.NO_ID) {
            rllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            rllp.addRule(RelativeLayout.BELOW, prevLayoutId);
            rllp.addRule(RelativeLayout.ALIGN_START, prevLayoutId);
        }

        optionsContainer.addView(ll, rllp);
        return ll;
    }

    /**
     * Margin on all four sides of every option, so neighbouring options sit 8dp apart.
     */
    private final int commonMargin = UtilsKt.getDp(4);


    /**
     * Appends an option view to a row with commonMargin on every side.
     */
    private void addOptionsView(LinearLayout ll, View view) {


        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.leftMargin = commonMargin;
        llp.rightMargin = commonMargin;
        llp.topMargin = commonMargin;
        llp.bottomMargin = commonMargin;

        ll.addView(view, llp);
    }

    /**
     * Creates the presenter and hands it the answer data before any view method can reach it.
     */
    public AnswererWindow(Context context, LPAnswerModel answererDatas) {
        super(context);
        presenter = new AnswererPresenter(this, routerListener);
        presenter.setAnswererDatas(answererDatas);
        allowTouch = true;
    }

    private TextView tvSubmit;
    private TextView tvRemark;
    private TextView tvEndTimeTip;
    /**
     * True while the button submits. It turns false after a successful non-vote submit; the button
     * then reads modify, and the next click opens the options again.
     */
    private boolean canSubmit = true;
    /**
     * Query over the student answering layout built in initView. onReset and doOnClose reach the
     * options container through it.
     */
    private QueryPlus studentQuery;
    /**
     * Query over the result layout, null until onShowAnswer runs; changeOrientation checks it for
     * null.
     */
    private QueryPlus showAnswerQuery;

    /**
     * Handles a pick on one option. The creating method assigns the options field right after
     * construction, and it must be set before any click because onClick passes it to
     * checkSingleOption.
     */
    public class ClickListener implements View.OnClickListener {

        private ImageView imageView;
        private TextView textView;
        private LPAnswerSheetOptionModel optionModel;
        private List<LPAnswerSheetOptionModel> options;

        public ClickListener(LPAnswerSheetOptionModel optionModel, ImageView imageView, TextView textView) {
            this.optionModel = optionModel;
            this.imageView = imageView;
            this.textView = textView;
            // An option shown already active is the one a single-choice click clears.
            if (optionModel.isActive) {
                singleCheckedImageView = imageView;
                singleCheckedTextView = textView;
                // Tagging the image lets a later single-choice click reach this model and clear
                // its isActive flag.
                imageView.setTag(optionModel);
            }
        }

        @Override
        public void onClick(View view) {
            // Picks are ignored in audition mode.
            if (routerListener.getLiveRoom().isAudition()) {
                return;
            }

            // Single-choice applies when at most one option is marked correct: the previous pick
            // is cleared and this one set, so clicking the option already picked leaves it picked.
            // Example: with B picked, clicking C hides B's check, sets B's model inactive and
            // unselected, and makes C the tracked pick. Otherwise the click toggles this option
            // alone.
            if (checkSingleOption(options)) {
                if (singleCheckedImageView != null) {
                    singleCheckedImageView.setVisibility(View.INVISIBLE);
                    Object object = singleCheckedImageView.getTag();
                    if (object instanceof LPAnswerSheetOptionModel) {
                        ((LPAnswerSheetOptionModel) object).isActive = false;
                    }
                }
                if (singleCheckedTextView != null) {
                    singleCheckedTextView.setTextColor(ContextCompat.getColor(context, R.color.base_theme_live_product));
                    singleCheckedTextView.setSelected(false);
                }
                singleCheckedImageView = imageView;
                singleCheckedTextView = textView;
                singleCheckedImageView.setTag(optionModel);
                optionModel.isActive = true;
            } else {
                optionModel.isActive = !optionModel.isActive;
            }
            // The check mark stays hidden in votes. The label's selected state still shows the
            // pick through the state-list background, and its text turns white over the filled
            // shape.
            imageView.setVisibility(optionModel.isActive && !presenter.isVote() ? View.VISIBLE : View.INVISIBLE);
            textView.setTextColor(ContextCompat.getColor(context,
                    optionModel.isActive ? R.color.base_white : R.color.base_theme_live_product));
            textView.setSelected(optionModel.isActive);
            // Sends the updated list into the stream built in initView, which decides whether
            // submit is enabled. The emitter stays null until that stream is subscribed.
            if (emitter != null) {
                emitter.onNext(options);
            }
        }
    }

    /**
     * TV-mode focus styling for one option label or icon. When focused, the content is white on a
     * filled oval; when not focused, the content uses the product colour inside a 2dp outline
     * oval.
     */
    public class FocusChangeListener implements View.OnFocusChangeListener {

        private TextView textView;
        private ImageView imageView;

        public FocusChangeListener(TextView textView) {
            this.textView = textView;
        }

        public FocusChangeListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, hasFocus ? R.color.base_white : R.color.base_theme_live_product));
            }
            if (imageView != null) {
                imageView.setColorFilter(ContextCompat.getColor(context, hasFocus ? R.color.base_white : R.color.base_theme_live_product));
            }

            // The background goes on the stored label or icon, not on the focused view passed in.
            // Each constructor sets only one of the two.
            v = textView == null ? imageView : textView;

            if (v != null) {
                v.setBackground(hasFocus ?
                        new DrawableBuilder().oval().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)).build() :
                        new DrawableBuilder().oval().strokeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)).strokeWidth(UtilsKt.getDp(2)).build());
            }
        }
    }

    /**
     * Maps key-down codes through KEY_EVENT_ACTIONS. SELECT runs the wrapped ClickListener and
     * consumes the event, and BACK returns handleChildBackKey's result. Any other key or action
     * returns false, so default handling continues.
     */
    public class KeyEventListener implements View.OnKeyListener {

        private final ClickListener clickListener;

        public KeyEventListener(ClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                KeyEventSymbolize symbolize = KEY_EVENT_ACTIONS.get(i);
                // With a null listener, as on the submit button, SELECT falls through and is not
                // consumed.
                if (clickListener != null && symbolize == KeyEventSymbolize.SELECT) {
                    clickListener.onClick(view);
                    return true;
                }
                if (symbolize == KeyEventSymbolize.BACK) {
                    return handleChildBackKey();
                }
            }
            return false;
        }
    }

    /**
     * Set when the stream in initView is subscribed; every ClickListener pushes option lists into
     * it.
     */
    private ObservableEmitter<List<LPAnswerSheetOptionModel>> emitter;
    /**
     * Overwritten for every option view built, so it holds the listener of the most recently built
     * option.
     */
    private ClickListener clickListener;

    /**
     * Counts options flagged isCorrect or isRight and returns false as soon as the count reaches
     * two. Zero or one flagged option gives true. Example: with A and C both isRight, the loop
     * returns false on reaching C.
     */
    private boolean checkSingleOption(List<LPAnswerSheetOptionModel> options) {
        int count = 0;
        for (LPAnswerSheetOptionModel model : options) {
            if (model.isCorrect || model.isRight) {
                count++;
            }
            if (count >= 2) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(Context context) {
        View contentView = View.inflate(context, R.layout.uibase_answerer_window, null);

        // Portrait rounds only the two top corners by 12dp, and landscape uses the common
        // focusable background. changeOrientation applies the same pair to the window view.
        if (DisplayUtils.isPortrait(context)) {
            contentView.setBackground(new DrawableBuilder().rectangle()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                    .cornerRadii(UtilsKt.getDp(12), UtilsKt.getDp(12), 0, 0)
                    .build());
        } else {
            contentView.setBackground(getCommonFocusableDrawable(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color)));
        }
        allowTouch = false;
        LinearLayout llContainer = contentView.findViewById(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = llContainer.getLayoutParams();
        // The container wraps its content, so the window height follows whichever layout is
        // inflated into it.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llContainer.setLayoutParams(layoutParams);
        return contentView;
    }

    /**
     * Largest number of options placed in one row by generateViews.
     */
    private final int LINE_COUNT = 6;

    @Override
    public void initView(LPAnswerModel model) {
        // Each build starts in the submit state.
        canSubmit = true;
        tvEndTimeTip = (TextView) $.id(R.id.tv_time).view();
        $.id(R.id.iv_close).invisible();
        // In the answering phase the close icon only hides the content view; onShowAnswer later
        // rebinds it to close the window.
        $.id(R.id.iv_close).clicked(view -> $.contentView().setVisibility(View.GONE));
        TextView tvName = (TextView) $.id(R.id.tv_name).view();
        tvName.setTextSize(12);
        LinearLayout llContainer = (LinearLayout) $.id(R.id.ll_container).view();
        // Clears earlier content so only the student layout remains.
        llContainer.removeAllViews();
        View answerView = View.inflate(context, R.layout.uibase_answerer_window_student, null);
        studentQuery = QueryPlus.with(answerView);
        llContainer.addView(answerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout optionsContainer = (RelativeLayout) studentQuery.id(R.id.ll_options_container).view();

        tvSubmit = (TextView) studentQuery.id(R.id.tv_submit).view();
        tvSubmit.setBackground(getSubmitDrawable(context));

        // In TV mode the submit button takes focus by key only, and RIGHT leads to the root. Its
        // key listener has no click listener, so only BACK is handled there.
        if (isTvMode()) {
            tvSubmit.setFocusable(true);
            tvSubmit.setFocusableInTouchMode(false);
            tvSubmit.setNextFocusRightId($.contentView().getId());
            tvSubmit.setOnKeyListener(new KeyEventListener(null));
        }

        // throttleFirst drops taps that come within 500 ms of an accepted one, so a double tap
        // cannot submit and then at once switch to modify.
        compositeDisposable.add(studentQuery.id(R.id.tv_submit)
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {

                    if (canSubmit) {
                        // A vote ends the answer at once. A normal answer stays on screen in the
                        // modify state, with its options locked and the close icon shown.
                        if (presenter.submitAnswers()) {
                            if (model.isVote) {
                                endAnswer();
                            } else {
                                showToastMessage(getString(R.string.base_answerer_submit_success));
                                tvSubmit.setText(getString(R.string.base_answerer_modify));
                                canSubmit = false;
                                setClickable(optionsContainer, false);
                                tvSubmit.setNextFocusUpId($.contentView().getId());
                                //开放关闭按钮
                                $.id(R.id.iv_close).visible();
                            }
                        } else {
                            showToastMessage(getString(R.string.base_answerer_submit_fail));
                            LPLogger.w("submit onError");
                        }
                    } else {
                        //修改答案
                        canSubmit = true;
                        // Modify: the presenter resets the submission, the options become
                        // clickable again, and the label goes back to submit or vote.
                        presenter.reset();
                        setClickable(optionsContainer, true);
                        tvSubmit.setNextFocusUpId(View.NO_ID);
                        tvSubmit.setText(getString(model.isVote ? R.string.base_tool_box_answerer_vote : R.string.base_answerer_submit));
                    }
                    if (isTvMode()) {
                        //焦点切换至根布局
                        $.contentView().requestFocus();
                    }
                }));

        // Observable.create runs on subscribe: it stores the emitter and sends the initial option
        // list, so the submit state is settled before any click.
        compositeDisposable.add(Observable.<List<LPAnswerSheetOptionModel>>create(e -> {
                    emitter = e;
                    emitter.onNext(model.options);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(options -> {
                    // If some option is picked, the list passes only while submit is disabled, so
                    // the first pick enables it and later picks change nothing. If nothing is
                    // picked, submit is enabled only in the modify state and nothing passes.
                    // Example: a first click on A while submit is disabled passes and the
                    // subscriber enables submit; a second click on B finds it enabled and stops
                    // here.
                    for (LPAnswerSheetOptionModel optionModel : options) {
                        if (optionModel.isActive) {
                            return !tvSubmit.isEnabled();
                        }
                    }
                    setClickable(tvSubmit, !canSubmit);
                    return false;
                })
                .subscribe(p -> {
                    setClickable(tvSubmit, true);
                }));

        tvRemark = answerView.findViewById(R.id.tv_remark);
        // The remark line shows only when the model has a description.
        tvRemark.setVisibility(TextUtils.isEmpty(model.getDescription()) ? View.GONE : View.VISIBLE);
        tvRemark.setText(model.getDescription());

        // Shows the starting countdown from the model's duration in seconds.
        timeDown(model.duration);
        if (model.isVote) {//vote
            tvName.setText(getString(R.string.base_tool_box_answerer_vote));
            tvSubmit.setText(getString(R.string.base_tool_box_answerer_vote));
            tvRemark.setVisibility(View.GONE);
        }
        List<LPAnswerSheetOptionModel> options = model.options;
        // A judgement question goes through the two-option check; every other type uses plain oval
        // options.
        if (model.isJudgement()) {//判断题=2
            generateJudgementViews(optionsContainer, options);
        } else {
            generateViews(optionsContainer, options, index -> generateOptionsView(options, index), 0);
        }
    }

    /**
     * Hides the countdown once answering time ends.
     */
    @Override
    public void onAnswerEnd() {
        tvEndTimeTip.setVisibility(View.GONE);
    }

    /**
     * Replaces the answering layout with the result layout. Options flagged isRight are listed in
     * colour after the standard-answer label, and each option is drawn as a right pick, a wrong
     * pick or plain.
     */
    @Override
    public void onShowAnswer(LPAnswerModel data) {
        tvEndTimeTip.setVisibility(View.GONE);
        $.contentView().setVisibility(View.VISIBLE);
        $.id(R.id.iv_close).visible();
        // The close icon now closes the window through the presenter rather than only hiding the
        // content.
        $.id(R.id.iv_close).clicked(view -> presenter.closeWindow());
        TextView tvName = (TextView) $.id(R.id.tv_name).view();
        tvName.setTextSize(12);
        tvName.setText(context.getString(R.string.base_tool_box_answerer_stu));

        LinearLayout llContainer = (LinearLayout) $.id(R.id.ll_container).view();
        llContainer.removeAllViews();
        View answerView = View.inflate(context, R.layout.uibase_answer_show, null);
        showAnswerQuery = QueryPlus.with(answerView);
        llContainer.addView(answerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout llAnswerContainer = (RelativeLayout) showAnswerQuery.id(R.id.ll_answer_container).view();

        List<LPAnswerSheetOptionModel> options = data.options;
        List<String> rights = new ArrayList<>();
        List<String> checks = new ArrayList<>();
        StringBuilder rightsStr = new StringBuilder();
        int size = options.size();
        for (int i = 0; i < size; i++) {
            LPAnswerSheetOptionModel option = options.get(i);
            //以isRight为准
            if (option.isRight) {
                rights.add(option.text);
                rightsStr.append(option.text).append(" ");
            }
            if (option.isActive) {
                checks.add(option.text);
            }
        }
        // The colour span covers only the appended answer text. Example: right options A and C
        // give rightsStr "A C " of length 4, so the span covers the last four characters.
        SpannableString spannableString = new SpannableString(context.getString(R.string.base_answerer_right) + rightsStr);
        spannableString.setSpan(new ForegroundColorSpan(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)), spannableString.length() - rightsStr.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showAnswerQuery.id(R.id.tv_standard_answer).text(spannableString);

        // With no picks, the no-answer text replaces the whole option grid.
        if (checks.size() == 0) {
            showAnswerQuery.id(R.id.tv_no_answer).visibility(View.VISIBLE);
            showAnswerQuery.id(R.id.ll_answer_container).visibility(View.GONE);
        } else {
            showAnswerQuery.id(R.id.tv_no_answer).visibility(View.GONE);
            showAnswerQuery.id(R.id.ll_answer_container).visibility(View.VISIBLE);
            // Every option is drawn, not only the picks; gravity 1 centres the grid in its
            // container.
            generateViews(llAnswerContainer, options, index -> generateShowView(checks, rights, options.get(index)), 1);
        }
        showAnswerQuery.id(R.id.tv_answer_countdown_close).clicked(view -> presenter.closeWindow());


        if (isTvMode()) {
            requestFocus();
        }
        // Applies the orientation background and margins to the newly inflated result view.
        changeOrientation();
    }

    /**
     * Sets the orientation background on the window view again. Once a result view exists, it also
     * sets 56dp side margins on the standard answer and the close button in portrait, and zero in
     * landscape.
     */
    public void changeOrientation() {
        if (DisplayUtils.isPortrait(context)) {
            view.setBackground(new DrawableBuilder().rectangle()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                    .cornerRadii(UtilsKt.getDp(12), UtilsKt.getDp(12), 0, 0)
                    .build());
            if (showAnswerQuery != null) {
                LinearLayout.LayoutParams standardAnswerParams = (LinearLayout.LayoutParams) showAnswerQuery.id(R.id.tv_standard_answer).view().getLayoutParams();
                standardAnswerParams.leftMargin = UtilsKt.getDp(56);
                LinearLayout.LayoutParams countdownCloseParams = (LinearLayout.LayoutParams) showAnswerQuery.id(R.id.tv_answer_countdown_close).view().getLayoutParams();
                countdownCloseParams.leftMargin = UtilsKt.getDp(56);
                countdownCloseParams.rightMargin = UtilsKt.getDp(56);
            }
        } else {
            view.setBackground(getCommonFocusableDrawable(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color)));
            if (showAnswerQuery != null) {
                LinearLayout.LayoutParams standardAnswerParams = (LinearLayout.LayoutParams) showAnswerQuery.id(R.id.tv_standard_answer).view().getLayoutParams();
                standardAnswerParams.leftMargin = UtilsKt.getDp(0);
                LinearLayout.LayoutParams countdownCloseParams = (LinearLayout.LayoutParams) showAnswerQuery.id(R.id.tv_answer_countdown_close).view().getLayoutParams();
                countdownCloseParams.leftMargin = UtilsKt.getDp(0);
                countdownCloseParams.rightMargin = UtilsKt.getDp(0);
            }
        }
    }

    /**
     * 递归设置控件及其子控件是否可点击
     *
     * @param view
     * @param enabled
     */
    private void setClickable(View view, boolean enabled) {
        if (routerListener.getLiveRoom().isAudition()) {//试听不允许交互
            enabled = false;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                setClickable(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Builds one of the two judgement options. A label of at most one character gets an oval with
     * no padding; a longer label gets a rounded rectangle with 12dp side padding.
     */
    private View generateJudgementView(List<LPAnswerSheetOptionModel> options, final int index) {
        final LPAnswerSheetOptionModel optionModel = options.get(index);
        View view = View.inflate(context, R.layout.uibase_answerer_item_check_option, null);
        TextView tvAnswer = view.findViewById(R.id.tv_option);
        tvAnswer.setText(optionModel.text);
        tvAnswer.setTextColor(ContextCompat.getColor(context, R.color.base_theme_live_product));
        if (optionModel.text.length() <= 1) {
            tvAnswer.setBackground(getAnswerSelectedDrawable(context, true));
            tvAnswer.setPadding(0, 0, 0, 0);
        } else {
            tvAnswer.setBackground(getAnswerSelectedDrawable(context, false));
            tvAnswer.setPadding(UtilsKt.getDp(12), 0, UtilsKt.getDp(12), 0);
        }

        final ImageView ivCheck = view.findViewById(R.id.iv_check);
        // Selected is the icon state generateShowView uses for a right pick and clears for a wrong
        // one, so answering views always use it.
        ivCheck.setSelected(true);

        ivCheck.setVisibility(optionModel.isActive && !presenter.isVote() ? View.VISIBLE : View.INVISIBLE);

        // In TV mode the whole item takes focus and its key listener runs the click. UP leads to
        // the root and DOWN to submit; the first item's LEFT and the second item's RIGHT lead back
        // to the root. generateViews sets the edge links again after this returns.
        if (isTvMode()) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(false);
            ivCheck.setFocusable(false);
            view.setOnFocusChangeListener(new FocusChangeListener(tvAnswer));
            clickListener = new ClickListener(optionModel, ivCheck, tvAnswer);
            clickListener.options = options;
            view.setOnKeyListener(new KeyEventListener(clickListener));
            view.setNextFocusUpId($.contentView().getId());
            view.setNextFocusDownId(tvSubmit.getId());
            if (index == 0) {
                view.setNextFocusLeftId($.contentView().getId());
            } else {
                view.setNextFocusRightId($.contentView().getId());
            }
        } else {
            // In touch mode the label and the icon share one listener, so a tap on either toggles
            // the same option.
            clickListener = new ClickListener(optionModel, ivCheck, tvAnswer);
            clickListener.options = options;
            tvAnswer.setOnClickListener(clickListener);
            ivCheck.setOnClickListener(clickListener);
        }

        return view;
    }

    /**
     * A judgement needs exactly two options. Any other count shows an error toast and builds no
     * option views.
     */
    private void generateJudgementViews(RelativeLayout container, List<LPAnswerSheetOptionModel> options) {
        int count = options.size();
        if (count != 2) {
            LPLogger.w("judgement size more than 2 ,onError");
            showToastMessage(getString(R.string.base_answerer_judgement_error));
            return;
        }
        generateViews(container, options, index -> generateJudgementView(options, index), 0);
    }

    /**
     * Builds a regular option: always an oval with no padding change, and without focus links of
     * its own, since generateViews supplies them.
     */
    private View generateOptionsView(List<LPAnswerSheetOptionModel> options, final int index) {
        final LPAnswerSheetOptionModel optionModel = options.get(index);
        View view = View.inflate(context, R.layout.uibase_answerer_item_check_option, null);
        TextView tvAnswer = view.findViewById(R.id.tv_option);
        tvAnswer.setTextColor(ContextCompat.getColor(context, R.color.base_theme_live_product));
        tvAnswer.setBackground(getAnswerSelectedDrawable(context, true));

        final ImageView ivCheck = view.findViewById(R.id.iv_check);
        ivCheck.setSelected(true);

        if (isTvMode()) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(false);
            ivCheck.setFocusable(false);
            view.setOnFocusChangeListener(new FocusChangeListener(tvAnswer));
            clickListener = new ClickListener(optionModel, ivCheck, tvAnswer);
            clickListener.options = options;
            view.setOnKeyListener(new KeyEventListener(clickListener));
        } else {
            clickListener = new ClickListener(optionModel, ivCheck, tvAnswer);
            clickListener.options = options;
            tvAnswer.setOnClickListener(clickListener);
            ivCheck.setOnClickListener(clickListener);
        }
        ivCheck.setVisibility(optionModel.isActive && !presenter.isVote() ? View.VISIBLE : View.INVISIBLE);

        tvAnswer.setText(optionModel.text);
        return view;
    }

    /**
     * Matches by option text against the lists from onShowAnswer, so options are told apart only
     * by their text. A picked right option gets a filled theme shape with a selected icon; a
     * picked wrong option gets a red shape with an unselected icon; an unpicked option gets an
     * outline with no icon.
     */
    private View generateShowView(List<String> checks, List<String> rights, final LPAnswerSheetOptionModel optionModel) {
        View view = View.inflate(context, R.layout.uibase_answerer_item_check_option, null);
        TextView tvAnswer = view.findViewById(R.id.tv_option);
        ImageView ivCheck = view.findViewById(R.id.iv_check);
        tvAnswer.setText(optionModel.text);
        // At most one character uses the oval with no side padding, matching the answering views.
        boolean isShortText = optionModel.text.length() <= 1;
        tvAnswer.setPadding(isShortText ? 0 : UtilsKt.getDp(12), 0, isShortText ? 0 : UtilsKt.getDp(12), 0);
        if (rights.contains(optionModel.text) && checks.contains(optionModel.text)) {//正确+选中=对勾
            tvAnswer.setBackground(getShowDrawable(context, isShortText, AnswerStatus.RIGHT));
            tvAnswer.setTextColor(ContextCompat.getColor(context, R.color.base_white));
            ivCheck.setVisibility(View.VISIBLE);
            ivCheck.setSelected(true);
        } else if (!rights.contains(optionModel.text) && checks.contains(optionModel.text)) {//错误+选中=错号
            tvAnswer.setBackground(getShowDrawable(context, isShortText, AnswerStatus.WRONG));
            tvAnswer.setTextColor(ContextCompat.getColor(context, R.color.base_white));
            ivCheck.setVisibility(View.VISIBLE);
            ivCheck.setSelected(false);
        } else {//(错误+未选中)+(正确+未选中)=选项
            tvAnswer.setBackground(getShowDrawable(context, isShortText, AnswerStatus.NORMAL));
            tvAnswer.setTextColor(ContextCompat.getColor(context, R.color.base_theme_live_product));
            ivCheck.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Brings back the answering layout for new data. The countdown and content show, the close
     * icon hides, submit is disabled and the options are enabled, then rebuilt in the same
     * container.
     */
    @Override
    public void onReset(LPAnswerModel data) {
        tvEndTimeTip.setVisibility(View.VISIBLE);
        $.contentView().setVisibility(View.VISIBLE);
        $.id(R.id.iv_close).invisible();
        RelativeLayout optionsContainer = (RelativeLayout) studentQuery.id(R.id.ll_options_container).view();
        setClickable(tvSubmit, false);
        setClickable(optionsContainer, true);
        tvRemark.setVisibility(TextUtils.isEmpty(data.getDescription()) ? View.GONE : View.VISIBLE);
        tvRemark.setText(data.getDescription());
        // removeAllViews drops the old grid so only the rebuilt one remains.
        optionsContainer.removeAllViews();
        if (data.isJudgement()) {
            generateJudgementViews(optionsContainer, data.options);
        } else {
            generateViews(optionsContainer, data.options, index -> generateOptionsView(data.options, index), 0);
        }
        optionsContainer.requestLayout();

        if (isTvMode()) {
            requestFocus();
        }
    }

    /**
     * Lays out options in rows of LINE_COUNT inside a new wrap-content RelativeLayout, then adds
     * that block to container. gravity 1 centres the block; any other value aligns it to the
     * parent's start.
     */
    private void generateViews(RelativeLayout container, List<LPAnswerSheetOptionModel> options, Callback callback, int gravity) {
        int size = options.size();
        RelativeLayout rl = new RelativeLayout(context);
        // Example: 8 options give lineCount (8-1)/6+1 = 2 and leftCount 8%6 = 2, so indexes 0 to 5
        // fill row one and 6 to 7 fill row two. 6 options give one full row of six.
        int lineCount = (size - 1) / LINE_COUNT + 1;//总行数
        int leftCount = (size % LINE_COUNT == 0 ? LINE_COUNT : size % LINE_COUNT);//最后一行个数
        View line = null;
        // NO_ID makes the first row added the centred one; after that, each row's id is passed on
        // to place the next row.
        int prevLayoutId = View.NO_ID;
        //生成
        for (int i = 0; i < lineCount - 1; i++) {
            //其他行
            int start = i * LINE_COUNT;
            int end = start + LINE_COUNT;
            // Full rows: every view in the first row points UP to the root, and each row's first
            // view points LEFT and its last view RIGHT to the root.
            for (int j = start; j < end; j++) {
                View view = callback.generateView(j);
                if (i == 0) {
                    view.setNextFocusUpId($.contentView().getId());
                }
                if (j == end - 1) {
                    view.setNextFocusRightId($.contentView().getId());
                }
                // A new row starts at each row's first index, and line carries it for the rest of
                // that row.
                if (j == start) {//第一个
                    line = addOptionsLineLayout(rl, prevLayoutId);
                    prevLayoutId = line.getId();
                    view.setNextFocusLeftId($.contentView().getId());
                }
                addOptionsView((LinearLayout) line, view);
            }
        }

        //最后一行
        for (int k = 0; k < leftCount; k++) {
            // Last row: every view points DOWN to submit, and points UP to the root only when it
            // is also the first row.
            int index = (lineCount - 1) * LINE_COUNT + k;
            View view = callback.generateView(index);

            view.setNextFocusDownId(tvSubmit.getId());
            if (lineCount == 1) {
                view.setNextFocusUpId($.contentView().getId());
            }
            if (k == 0) {
                line = addOptionsLineLayout(rl, prevLayoutId);
                prevLayoutId = line.getId();
                view.setNextFocusLeftId($.contentView().getId());
            }
            if (k == leftCount - 1) {
                view.setNextFocusRightId($.contentView().getId());
            }
            addOptionsView((LinearLayout) line, view);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Result views pass 1 to centre the grid; answering views pass 0 to align it to the start.
        if (gravity != 1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        container.addView(rl, layoutParams);
    }

    /**
     * Writes the remaining answer time as minutes and seconds.
     */
    @Override
    public void timeDown(long second) {
        tvEndTimeTip.setText(getTimeString(second));
    }

    /**
     * Only while the result view is shown, writes the close label followed by the seconds in
     * full-width parentheses, so 5 appends "（5s）".
     */
    @Override
    public void timeDownClose(long second) {
        if (presenter.hasShowAnswer()) {
            showAnswerQuery.id(R.id.tv_answer_countdown_close).text(context.getString(R.string.base_live_close) + "（" + second + "s）");
        }
    }

    /**
     * The result view only reveals its countdown close button. In the answering view the picks and
     * submit are locked and the close icon is shown.
     */
    @Override
    public void doOnClose() {
        if (presenter.hasShowAnswer()) {
            showAnswerQuery.id(R.id.tv_answer_countdown_close).visibility(View.VISIBLE);
        } else {
            //普通模式需要手动关闭
            $.id(R.id.iv_close).visible();
            //禁用点击事件
            setClickable(studentQuery.id(R.id.ll_options_container).view(), false);
            setClickable(tvSubmit, false);
        }
        if (isTvMode()) {
            //焦点切换至根布局
            requestFocus();
        }
    }

    /**
     * 答题结束
     */
    @Override
    public void endAnswer() {
        presenter.closeWindow();
    }

    /**
     * The back key closes the window the same way endAnswer does.
     */
    @Override
    public void handleBackKey() {
        presenter.closeWindow();
    }

    /**
     * The presenter is torn down before the base window's own cleanup.
     */
    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }


    /**
     * Formats seconds as minutes:seconds, padding each part to two digits: 125 gives "02:05" and
     * 59 gives "00:59". Minutes are not capped, so 6000 gives "100:00".
     */
    private String getTimeString(long time) {
        long min = time / 60;
        long sec = time % 60;
        StringBuilder sb = new StringBuilder();
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min).append(":");
        if (sec < 10) {
            sb.append("0");
        }
        sb.append(sec);
        return sb.toString();
    }

}
