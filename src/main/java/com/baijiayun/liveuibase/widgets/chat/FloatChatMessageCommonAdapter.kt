/*
 * Keeps a short, self-expiring list of chat messages for a RecyclerView. Attaching subscribes to
 * the room's received messages on the main thread and passes each one to addMessage, which filters
 * it, trims the list and schedules its removal on a main-looper Handler. Detaching disposes the
 * subscription and cancels every pending removal. Subclasses supply the limits, the holders and
 * the styling. A message with a url shows as an image, any other as text, and doOnBind runs after
 * the shared binding.
 */
package com.baijiayun.liveuibase.widgets.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMessageModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Floating chat list: while attached to a RecyclerView it takes the room's messages that pass
 * filterWhenMsgAdd, keeps the last maxChatCount() of them, and drops each after setDisplayTime()
 * seconds.
 */
abstract class FloatChatMessageCommonAdapter(val context: Context, val liveRoom: LiveRoom) :
    RecyclerView.Adapter<FloatChatMessageCommonAdapter.BaseViewHolder>() {

    /**
     * Oldest first, so index 0 is what trimming drops. The list changes only on the main thread,
     * where the subscription delivers and the timers run.
     */
    private val messages = ArrayList<IMessageModel>()
    private val handler = Handler(Looper.getMainLooper())
    private var disposable: Disposable? = null

    abstract fun maxChatCount(): Int

    /** Seconds a message stays; Int.MAX_VALUE keeps it. */
    abstract fun setDisplayTime(): Int

    abstract fun shouldNameAppendToTextContent(): Boolean

    abstract fun filterWhenMsgAdd(message: IMessageModel): Boolean

    abstract fun setItemBackground(): Drawable?

    abstract fun doOnBind(holder: BaseViewHolder, messageModel: IMessageModel)

    abstract fun setItemViewClickListener(itemView: View)

    abstract fun createTextViewHolder(parent: ViewGroup): TextViewHolder

    abstract fun createImageViewHolder(parent: ViewGroup): ImageViewHolder

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        disposable = liveRoom.observableOfReceiveMessage
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addMessage(it) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Disposing stops new messages and clearing the handler stops queued removals, so nothing
        // changes the list after the adapter leaves its RecyclerView.
        disposable?.dispose()
        handler.removeCallbacksAndMessages(null)
    }

    fun addMessage(message: IMessageModel) {
        if (!filterWhenMsgAdd(message)) {
            return
        }
        messages.add(message)
        // Trims from the front: with a limit of 3 and [A, B, C], adding D leaves [B, C, D]; a
        // limit of 0 or less empties the list every time.
        while (messages.size > maxChatCount()) {
            messages.removeAt(0)
        }
        notifyDataSetChanged()
        // Int.MAX_VALUE keeps the message, so no timer is posted; otherwise the delay is computed
        // as a Long, so 5 gives 5000 ms and large values do not overflow Int.
        if (setDisplayTime() != Int.MAX_VALUE) {
            handler.postDelayed({
                // False when trimming has already dropped this message, as with A above, so no
                // needless refresh follows.
                if (messages.remove(message)) {
                    notifyDataSetChanged()
                }
            }, setDisplayTime() * 1000L)
        }
    }

    override fun getItemCount(): Int = messages.size

    /**
     * TextUtils.isEmpty is true for both null and "", so a message without a url is shown as text.
     */
    override fun getItemViewType(position: Int): Int =
        if (TextUtils.isEmpty(messages[position].url)) TYPE_TEXT else TYPE_IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Background and click listener go on realItemView, which is the whole item unless the
        // holder called setItemView; they are set once per holder, not on each bind.
        val holder = if (viewType == TYPE_TEXT) createTextViewHolder(parent) else createImageViewHolder(parent)
        holder.realItemView.background = setItemBackground()
        setItemViewClickListener(holder.realItemView)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val message = messages[position]
        holder.avatarIv?.let { iv ->
            if (!TextUtils.isEmpty(message.from.avatar)) {
                Glide.with(iv).load(message.from.avatar).into(iv)
            }
        }
        // A text holder must have had setContentTextView called, because contentTv is lateinit and
        // reading it unset throws.
        when (holder) {
            is TextViewHolder -> holder.contentTv.text =
                if (shouldNameAppendToTextContent()) "${message.from.name}: ${message.content}" else message.content
            is ImageViewHolder -> holder.contentIv?.let { Glide.with(it).load(message.url).into(it) }
        }
        // Runs last, so a subclass can override anything set above.
        doOnBind(holder, message)
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var realItemView: View = itemView
        var avatarIv: ImageView? = null

        fun setItemView(view: View) {
            realItemView = view
        }

        fun setAvatarImageView(imageView: ImageView) {
            avatarIv = imageView
        }
    }

    open class TextViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var contentTv: TextView

        fun setContentTextView(textView: TextView) {
            contentTv = textView
        }
    }

    open class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var contentIv: ImageView? = null

        fun setContentImageView(imageView: ImageView) {
            contentIv = imageView
        }
    }

    companion object {
        private const val TYPE_TEXT = 0
        private const val TYPE_IMAGE = 1
    }
}
