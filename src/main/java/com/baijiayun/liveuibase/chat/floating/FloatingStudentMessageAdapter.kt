/*
 * Specializes the common floating chat adapter by overriding its hooks with fixed settings, a
 * student-only sender check, an item background and text and image row layouts. The create methods
 * inflate rows whose holders bind child views in their init blocks. doOnBind then colours text by
 * sender, and a row click runs the optional callBack.
 */
package com.baijiayun.liveuibase.chat.floating

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.chat.FloatChatMessageCommonAdapter

/**
 * @description 浮窗消息
 */
class FloatingStudentMessageAdapter(context: Context, liveRoom: LiveRoom, private val callBack: (() -> Unit)? = null) :
    FloatChatMessageCommonAdapter(context, liveRoom) {

    override fun maxChatCount(): Int {
        return 4
    }

    override fun setDisplayTime(): Int {
        // Returns the largest Int value instead of a finite duration.
        return Int.MAX_VALUE
    }

    override fun shouldNameAppendToTextContent(): Boolean {
        return false
    }

    override fun filterWhenMsgAdd(message: IMessageModel): Boolean {
        // Yields true only when the sender's type is Student, and false for every other user type.
        return message.from.type == LPConstants.LPUserType.Student
    }

    override fun setItemBackground(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.base_bg_item_floating_message)
    }

    override fun doOnBind(holder: BaseViewHolder, messageModel: IMessageModel) {
        // Only text rows are recoloured, and image holders are left as they are.
        if (holder is TextViewHolder) {
            // Compares the sender's userId with the current user's id through equals, choosing the
            // mine colour on a match and the other colour otherwise.
            holder.contentTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (messageModel.from.userId.equals(liveRoom.currentUser.userId))
                        R.color.bjy_base_floating_message_tv_color_mine
                    else R.color.bjy_base_floating_message_tv_color_other
                )
            )
        }
    }

    override fun setItemViewClickListener(itemView: View) {
        // The listener ignores which row was clicked, so every row triggers the same callBack, and
        // a null callBack makes the click do nothing.
        itemView.setOnClickListener {
            callBack?.invoke()
        }
    }

    override fun createTextViewHolder(parent: ViewGroup): TextViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params without attaching
        // it.
        return TextViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_item_floating_tv_message, parent, false)
        )
    }

    override fun createImageViewHolder(parent: ViewGroup): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_item_floating_iv_message, parent, false)
        )
    }

    class ImageViewHolder internal constructor(itemView: View) :
        FloatChatMessageCommonAdapter.ImageViewHolder(itemView) {

        init {
            // These ids are looked up inside the inflated row, so the image layout must contain
            // floating_real_item, floating_avatar_iv and floating_content_iv.
            setItemView(itemView.findViewById(R.id.floating_real_item))
            setAvatarImageView(itemView.findViewById(R.id.floating_avatar_iv))
            setContentImageView(itemView.findViewById(R.id.floating_content_iv))
        }
    }

    class TextViewHolder internal constructor(itemView: View) :
        FloatChatMessageCommonAdapter.TextViewHolder(itemView) {

        init {
            // The text layout must likewise contain floating_content_tv alongside the shared item
            // and avatar ids.
            setItemView(itemView.findViewById(R.id.floating_real_item))
            setAvatarImageView(itemView.findViewById(R.id.floating_avatar_iv))
            setContentTextView(itemView.findViewById(R.id.floating_content_tv))
        }
    }
}
