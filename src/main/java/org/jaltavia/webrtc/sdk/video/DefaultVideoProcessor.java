/*
 * Sits between a camera capturer and its sink. Each captured frame passes through the registered
 * processors in insertion order, each one receiving the previous one's output. The result is then
 * scaled or cropped by FrameAdapter and delivered to the sink set by setSink. Capturer start and
 * stop events are fanned out to every processor in the same order.
 */
package org.jaltavia.webrtc.sdk.video;

import webrtc.jni.FrameAdapter;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoProcessor;
import com.baijiayun.VideoSink;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultVideoProcessor implements VideoProcessor {

    /**
     * Stays null until setSink is called; frames captured before then are dropped.
     */
    private VideoSink srcSink;

    // The capture thread iterates a snapshot while the app thread adds or removes processors.
    private List<VloudVideoProcessor> processors = new CopyOnWriteArrayList<>();

    public void addProcessor(VloudVideoProcessor processor) {
        processors.add(processor);
    }

    public void clearProcessor() {
        processors.clear();
    }

    @Override
    public void onCapturerStarted(boolean success) {
        for (VloudVideoProcessor processor : processors) {
            processor.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        for (VloudVideoProcessor processor : processors) {
            processor.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame, FrameAdaptationParameters frameAdaptationParameters) {
        VideoFrame currentFrame = videoFrame;
        for (VloudVideoProcessor processor : processors) {
            currentFrame = processor.processorVideoFrame(currentFrame);
        }
        VideoFrame adaptedFrame = FrameAdapter.adaptFrame(currentFrame, frameAdaptationParameters);

        if (adaptedFrame != null) {
            onFrameCaptured(adaptedFrame, true);
            adaptedFrame.release();
        }

        // Only a frame produced by the chain is released here; the input frame is left to the
        // caller that owns it.
        if (currentFrame != videoFrame && currentFrame != null) {
            currentFrame.release();
        }
    }

    public void removeProcessor(VloudVideoProcessor processor) {
        processors.remove(processor);
    }

    @Override
    public void setSink(@NonNull VideoSink videoSink) {
        this.srcSink = videoSink;
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        // Read once so the null check and the delivery use the same sink even if setSink runs
        // concurrently.
        VideoSink sink = srcSink;
        if (null != sink) {
            sink.onFrame(videoFrame);
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame, boolean adapted) {
        onFrameCaptured(videoFrame);
    }
}
