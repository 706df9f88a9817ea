package com.baijiayun.videoplayer.ui.videoplayer

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseFragment
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbItemCommentBinding
import com.baijiayun.videoplayer.ui.widget.VideoMessageSendFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CommentFragment: BaseFragment(), CommentContract.View {

    companion object{
        fun newInstance(): CommentFragment{
            return CommentFragment()
        }
    }

    private var presenter: CommentContract.Presenter? = null
    private var commentAdapter: CommentAdapter? = null
    private var messageSendFragment: VideoMessageSendFragment?=null

    public override fun getLayoutId(): Int {
        return R.layout.bjy_pb_fragment_comment
    }

    override fun getViewContext(): Context? {
        return context
    }

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        if (presenter != null){
            commentAdapter = CommentAdapter(context, presenter!!)
            (`$`.id(R.id.comment_recycler).view() as RecyclerView).apply {
                layoutManager = LinearLayoutManager(this.context)
                adapter = commentAdapter
            }
        }
        updateView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageSendFragment?.dismissAllowingStateLoss()
        messageSendFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        `$`.id(R.id.open_comment_tv).clicked { v ->
            if (presenter == null){
                return@clicked
            }
            if (messageSendFragment == null) {
                messageSendFragment = VideoMessageSendFragment.newInstance()
            }
            messageSendFragment?.apply {
                // The fragment is kept between buttons, so each one sets its own mode.
                arguments?.putBoolean(BaseMessageSendFragment.SHOW_EMOJI, false)
                setCallback(object : BaseMessageSendFragment.Callback {
                    override fun sendMessage(msg: String) {
                        presenter?.sendComment(msg)
                    }
                })
                setEmojiList(presenter?.expressions)
                showDialogFragment(this)
            }
        }
        `$`.id(R.id.open_comment_expression_iv).clicked { v ->
            if (presenter == null){
                return@clicked
            }
            if (messageSendFragment == null) {
                messageSendFragment = VideoMessageSendFragment.newInstance(true)
            }
            messageSendFragment?.apply {
                arguments?.putBoolean(BaseMessageSendFragment.SHOW_EMOJI, true)
                setCallback(object : BaseMessageSendFragment.Callback {
                    override fun sendMessage(msg: String) {
                        presenter?.sendComment(msg)
                    }
                })
                setEmojiList(presenter?.expressions)
                showDialogFragment(this)
            }
        }
        (`$`.id(R.id.refreshLayout).view() as RefreshLayout).apply {
            setOnRefreshListener{
                setNoMoreData(false)
                presenter?.refreshComments()
                finishRefresh()
            }
            setOnLoadMoreListener {
                presenter?.loadMoreComments()
                finishLoadMore()
                if (presenter?.hasMore() == false){
                    setNoMoreData(true)
                }
            }
        }
    }

    private fun showDialogFragment(dialogFragment: DialogFragment): Boolean {
        closeExistSameDialog(dialogFragment)
        var isSuccess = false
        try {
            dialogFragment.show(childFragmentManager, dialogFragment.javaClass.simpleName)
            childFragmentManager.executePendingTransactions()
            isSuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isSuccess
    }

    private fun closeExistSameDialog(dialogFragment: DialogFragment) {
        val fragment =
            childFragmentManager
                .findFragmentByTag(dialogFragment.javaClass.simpleName)
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun showMessage(msg: String?) {
        showToast(msg)
    }

    override fun updateDelete(position: Int) {
        commentAdapter?.notifyDataSetChanged()
    }

    override fun updateLike(position: Int) {
        commentAdapter?.notifyItemChanged(position)
    }

    override fun updateList() {
        if (presenter != null){
            if (presenter!!.comments.size == 0){
                `$`.id(R.id.comment_recycler).visibility(View.GONE)
                `$`.id(R.id.comment_empty_iv).visibility(View.VISIBLE)
                `$`.id(R.id.comment_empty_tv).visibility(View.VISIBLE)
            }else{
                `$`.id(R.id.comment_recycler).visibility(View.VISIBLE)
                `$`.id(R.id.comment_empty_iv).visibility(View.GONE)
                `$`.id(R.id.comment_empty_tv).visibility(View.GONE)
            }
            commentAdapter?.notifyDataSetChanged()
        }
    }

    override fun updateView() {
        (`$`.id(R.id.refreshLayout).view() as RefreshLayout).apply {
            setNoMoreData(presenter != null && !presenter!!.hasMore())
        }
    }

    override fun setPresenter(presenter: CommentContract.Presenter) {
        setBasePresenter(presenter)
        this.presenter = presenter
    }

    class CommentAdapter(val context: Context?, val presenter: CommentContract.Presenter) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(BjyPbItemCommentBinding.bind(LayoutInflater.from(parent.context)
                    .inflate(R.layout.bjy_pb_item_comment, parent, false)))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = presenter.comments[position]
            val binding = holder.binding
            if (TextUtils.isEmpty(model.avatar)){
                binding.itemCommentAvatarIv.setImageResource(R.drawable.bjy_icon_item_comment_default_avatar)
            }else{
                Glide.with(binding.itemCommentAvatarIv.context).load(model.avatar).into(binding.itemCommentAvatarIv)
            }
            val spannableStringBuilder = SpannableStringBuilder()
            if (position == 0 && model.isTop){
                ContextCompat.getDrawable(binding.itemCommentContentTv.context, R.drawable.bjy_icon_item_comment_top)?.run {
                    setBounds(0,0, this.intrinsicWidth, this.intrinsicHeight)
                    spannableStringBuilder.append("top ")
                    spannableStringBuilder.setSpan(ImageSpan(this, DynamicDrawableSpan.ALIGN_BOTTOM), 0, spannableStringBuilder.length -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val index = spannableStringBuilder.length
            spannableStringBuilder.apply {
                append(model.name).append("：")
                setSpan(ForegroundColorSpan(Color.parseColor("#FF1E5EFF")), index, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(model.comment)
            }
            binding.itemCommentContentTv.text = spannableStringBuilder
            binding.itemCommentTimeTv.text = model.updateTime
            if (model.isLike){
                binding.itemCommentLikeIv.setImageResource(R.drawable.bjy_icon_item_comment_like_blue)
            }else{
                binding.itemCommentLikeIv.setImageResource(R.drawable.bjy_icon_item_comment_like)
            }
            binding.itemCommentLikeIv.setOnClickListener {
                presenter.likeComment(model.id, !model.isLike, position)
            }

            binding.itemCommentDeleteIv.setOnClickListener {
                val id = model.id
                showDeleteTipDialog(id, position)
            }

            binding.itemCommentDeleteIv.visibility = if (model.currentUserComment) View.VISIBLE else View.GONE
        }

        private fun showDeleteTipDialog(id: String, position: Int) {
            if (context != null) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle("确定删除吗？")
                builder.setCancelable(true)
                builder.setPositiveButton("确定") { dialog, _ ->
                    presenter.deleteComment(id, position)
                    dialog.dismiss()
                }
                builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }

                val mAlertDialog = builder.create()
                mAlertDialog.show()

                //修改字体显示颜色
                mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.pb_live_red))
                mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.pb_live_red))
            }
        }

        override fun getItemCount(): Int {
            return presenter.comments.size
        }

        data class ViewHolder(val binding: BjyPbItemCommentBinding):
            RecyclerView.ViewHolder(binding.root)
    }

}
