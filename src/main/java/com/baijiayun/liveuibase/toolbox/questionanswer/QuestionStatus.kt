/*
 * Powers of two so statuses combine: a status of 6 holds QuestionReplied and QuestionPublished,
 * which NewQuestionNotifier tests with and.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

/**
 * Question states, bit flags of a question's status.
 */
enum class QuestionStatus(val status: Int) {
    QuestionUnReplied(1),
    QuestionReplied(2),
    QuestionPublished(4),
    QuestionUnPublished(8)
}
