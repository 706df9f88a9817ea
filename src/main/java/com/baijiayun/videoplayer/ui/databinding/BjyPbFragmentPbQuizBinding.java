/*
 * Binds the quiz layout, a LinearLayout root holding a ProgressBar and a LollipopFixedWebView.
 * Either inflate method builds the tree from bjy_pb_fragment_pb_quiz and calls bind. bind looks up
 * both views by ID, throws on the first one absent, and otherwise returns an instance holding the
 * root and both views.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.playback.ppt.animppt.LollipopFixedWebView;
import com.baijiayun.videoplayer.ui.R;

/**
 * 测验互动主要区域
 */
public final class BjyPbFragmentPbQuizBinding implements HasRootView {
  /**
   * Root given to bind, cast to LinearLayout there; returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 测验数据加载中进度条
   */
  @NonNull
  public final ProgressBar pbWebViewQuiz;

  /**
   * 测验内容展示区域
   */
  @NonNull
  public final LollipopFixedWebView wvQuizMain;

  /**
   * Only bind calls this, after both lookups have returned a view.
   */
  private BjyPbFragmentPbQuizBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbWebViewQuiz, @NonNull LollipopFixedWebView wvQuizMain) {
    this.rootView = rootView;
    this.pbWebViewQuiz = pbWebViewQuiz;
    this.wvQuizMain = wvQuizMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbFragmentPbQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentPbQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. It is attached separately so the method
    // returns the layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_pb_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentPbQuizBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // The ProgressBar is checked first, so if both views are absent the message names
    // pb_web_view_quiz.
    missingId: {
      id = R.id.pb_web_view_quiz;
      ProgressBar pbWebViewQuiz = ViewFinder.findView(rootView, id);
      if (pbWebViewQuiz == null) {
        break missingId;
      }

      id = R.id.wv_quiz_main;
      LollipopFixedWebView wvQuizMain = ViewFinder.findView(rootView, id);
      if (wvQuizMain == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type raises
      // ClassCastException here instead of the missing-view exception.
      return new BjyPbFragmentPbQuizBinding((LinearLayout) rootView, pbWebViewQuiz, wvQuizMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
