/*
 * The host drives the quiz. initQuizMap loads questions keyed by show time, isShowTime is polled
 * with the play time and picks current, updateViewBeforeShow resets the answer state, and then the
 * host shows the dialog. Confirm works in two steps on shared state: the first press grades
 * selected against the right option ids and calls commit, the second removes the question and
 * calls finish. Skip removes the question and calls skip. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.baijiayun.videoplayer.ui.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.network.request.VideoQuizAnswerModel
import com.baijiayun.videoplayer.bean.VideoQuizListModel.VideoQuizModel
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbDialogVideoQuizBinding
import com.baijiayun.videoplayer.ui.databinding.BjyPbDialogVideoQuizOptionsBinding
import com.bumptech.glide.Glide

/**
 * The in-video quiz: each question shows once, at its show time. Submitting sends the answer and
 * shows the result; "continue" then resumes (after a wrong answer at the question's back-off time,
 * when it has one). A question that allows it can be skipped.
 */
class VideoQuizDialogFragment(private val listener: SubmitClickListener) : DialogFragment() {

    /**
     * commit comes on the grading press and finish on the following press. finish receives the
     * back-off time or -1. skip receives solution "" and isRight 0.
     */
    interface SubmitClickListener {
        fun commit(videoQuizAnswerModel: VideoQuizAnswerModel)
        fun finish(seconds: Int)
        fun skip(videoQuizAnswerModel: VideoQuizAnswerModel)
    }

    /** Questions not answered yet, by show time. */
    private val quizMap = sortedMapOf<Int, VideoQuizModel>()
    /**
     * The question that isShowTime last found; every button handler acts on it.
     */
    private var current: VideoQuizModel? = null
    /**
     * Selected option ids, kept in click order. As a set, it equals rightIds by content regardless
     * of order: picks B then A match right ids A and B.
     */
    private val selected = LinkedHashSet<String>()
    /**
     * False until the first confirm grades the answer. After that, options stop toggling and the
     * next confirm finishes.
     */
    private var answered = false
    private var binding: BjyPbDialogVideoQuizBinding? = null

    init {
        // Back presses and outside taps do not dismiss the dialog.
        isCancelable = false
    }

    fun initQuizMap(list: List<VideoQuizModel>) {
        // Clearing first means a new list replaces the old one. Two questions with the same
        // showTime keep only the later one.
        quizMap.clear()
        for (model in list) {
            quizMap[model.showTime] = model
        }
    }

    /**
     * The show time of the first unanswered question at or before this time (playing or after a
     * seek past it), or -1.
     */
    fun isShowTime(time: Int): Int {
        // While the dialog is attached, no new question is picked, so current does not change
        // under an open quiz.
        if (isAdded) return -1
        // Entries iterate in ascending time, so the earliest pending question wins. With questions
        // at 30 and 60, time 75 returns 30 and time 20 returns -1.
        val entry = quizMap.entries.firstOrNull { it.key <= time } ?: return -1
        // current is set here even though nothing is shown yet. The question stays in quizMap
        // until it is answered or skipped, so later polls return it again.
        current = entry.value
        return entry.key
    }

    fun updateViewBeforeShow() {
        selected.clear()
        answered = false
        // The binding is null before the first onCreateView, which calls bindQuestion itself.
        binding?.let { bindQuestion(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BjyPbDialogVideoQuizBinding.inflate(inflater, container, false)
        binding = b
        b.videoQuizOptionsRecycler.layoutManager = LinearLayoutManager(inflater.context)
        b.videoQuizConfirmTv.setOnClickListener { onConfirm() }
        b.videoQuizSkipTv.setOnClickListener {
            // The question is removed before the listener call, so later polls pass over it.
            val quiz = current ?: return@setOnClickListener
            quizMap.remove(quiz.showTime)
            listener.skip(answerOf(quiz, "", 0))
        }
        bindQuestion(b)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Ids of the options whose isRight is 1. A null option list gives an empty set; more than one
     * id makes the question multiple choice.
     */
    private fun rightIds(quiz: VideoQuizModel): Set<String> =
        quiz.optionList.orEmpty().filter { it.isRight == 1 }.map { it.id }.toSet()

    private fun onConfirm() {
        val quiz = current ?: return
        val b = binding ?: return
        if (!answered) {
            // A press with nothing selected is ignored.
            if (selected.isEmpty()) return
            answered = true
            // Only an exact match counts, so a partial multiple-choice answer is wrong: picking A
            // and C when A, B and C are right is wrong.
            val right = selected == rightIds(quiz)
            // The solution joins the ids in click order with commas, for example "a2,a1".
            listener.commit(answerOf(quiz, selected.joinToString(","), if (right) 1 else 0))
            b.videoQuizResultIv.setImageResource(if (right) R.drawable.bjy_pb_ic_quiz_right else R.drawable.bjy_pb_ic_quiz_wrong)
            b.videoQuizResultIv.visibility = View.VISIBLE
            val analysis = if (right) quiz.correctAnalysis else quiz.wrongAnalysis
            // The analysis goes on a new line only when the question allows it and the text for
            // this outcome is non-empty.
            b.videoQuizResultAnalysisTv.text = getString(if (right) R.string.bjy_pb_quiz_right else R.string.bjy_pb_quiz_wrong) +
                    if (quiz.isShowAnalysis && !TextUtils.isEmpty(analysis)) "\n$analysis" else ""
            b.videoQuizResultAnalysisTv.visibility = View.VISIBLE
            // The back-off tip shows only for a wrong answer with a positive back-off time.
            b.videoQuizBackoffTip.visibility = if (!right && quiz.backoffTimeIfWrong > 0) View.VISIBLE else View.GONE
            b.videoQuizConfirmTv.setText(R.string.bjy_pb_quiz_continue)
            // Rebinds the rows; clicks are now ignored because answered is true.
            b.videoQuizOptionsRecycler.adapter?.notifyDataSetChanged()
        } else {
            // The question leaves quizMap on continue, not on submit.
            quizMap.remove(quiz.showTime)
            // The grade is worked out again from the same selection, which cannot change once
            // answered is true.
            val right = selected == rightIds(quiz)
            // A back-off of 0 or less becomes -1. A wrong answer with back-off 120 gives
            // finish(120); a right answer gives finish(-1).
            listener.finish(if (!right && quiz.backoffTimeIfWrong > 0) quiz.backoffTimeIfWrong else -1)
        }
    }

    /**
     * Builds the request model from the question's video id and question id.
     */
    private fun answerOf(quiz: VideoQuizModel, solution: String, isRight: Int) = VideoQuizAnswerModel().apply {
        videoId = quiz.videoId
        questionId = quiz.id
        this.solution = solution
        this.isRight = isRight
    }

    private fun bindQuestion(b: BjyPbDialogVideoQuizBinding) {
        val quiz = current ?: return
        // More than one right option means multiple choice, which sets the type label and allows
        // several picks.
        val multiple = rightIds(quiz).size > 1
        b.videoQuizTypeTv.setText(if (multiple) R.string.bjy_pb_quiz_multiple else R.string.bjy_pb_quiz_single)
        b.videoQuizTitleTv.text = quiz.title
        if (TextUtils.isEmpty(quiz.illustrationUrl)) {
            b.videoQuizIllustrationIv.visibility = View.GONE
        } else {
            b.videoQuizIllustrationIv.visibility = View.VISIBLE
            // Glide ties the load to the ImageView, so the load is dropped if the view goes away.
            Glide.with(b.videoQuizIllustrationIv).load(quiz.illustrationUrl).into(b.videoQuizIllustrationIv)
        }
        b.videoQuizSkipTv.visibility = if (quiz.hasSkip) View.VISIBLE else View.GONE
        // Resets the result views, so a reused binding shows the new question fresh.
        b.videoQuizResultIv.visibility = View.GONE
        b.videoQuizResultAnalysisTv.visibility = View.GONE
        b.videoQuizBackoffTip.visibility = View.GONE
        b.videoQuizBackoffTip.setText(R.string.bjy_pb_quiz_backoff_tip)
        b.videoQuizConfirmTv.setText(R.string.bjy_pb_quiz_submit)
        // Options are ordered by displayOrder and then lettered by position, so the first one is
        // A.
        val options = quiz.optionList.orEmpty().sortedBy { it.displayOrder }
        // A new adapter for each question, closing over that question's options and multiple flag.
        b.videoQuizOptionsRecycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = options.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = BjyPbDialogVideoQuizOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The option binding is stored in the row's tag and read back in onBindViewHolder.
                return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = holder.itemView.tag as BjyPbDialogVideoQuizOptionsBinding
                val option = options[position]
                // 'A' + 2 gives "C".
                item.alphabeticOptions.text = ('A' + position).toString()
                item.optionsContent.text = option.value
                item.itemSelectedIv.visibility = if (option.id in selected) View.VISIBLE else View.INVISIBLE
                item.root.isSelected = option.id in selected
                item.root.setOnClickListener {
                    // Options are locked once the answer is graded.
                    if (answered) return@setOnClickListener
                    if (option.id in selected) {
                        selected.remove(option.id)
                    } else {
                        // In single choice, picking another option replaces the previous pick. In
                        // both modes, clicking a picked option clears it.
                        if (!multiple) selected.clear()
                        selected.add(option.id)
                    }
                    // The whole list is refreshed because a single-choice pick can unselect
                    // another row.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
