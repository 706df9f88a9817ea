/*
 * Drives DefaultVideoProcessor's chain and GPUImageProcessor with test frames whose texture
 * buffers count their final releases in an int array, so a test can tell which frames were
 * released. The chain tests cover processor order, forwarding of capturer start and stop, cropping
 * and scaling of the delivered frame, dropping, additions made during a frame, and that only
 * frames made by processors are released. The beauty tests cover the listener hookup and that
 * filter levels reach the filter and survive a capturer restart.
 */
package org.jaltavia.webrtc.sdk.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoProcessor.FrameAdaptationParameters;
import com.baijiayun.gpuimage.GPUImageBeautifyFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoProcessorsTest {

    /**
     * Each frame is a 640x480 OES texture with rotation 90 and timestamp 5. Its buffer starts with
     * one reference, and when the last reference goes it increments released[i].
     */
    private static VideoFrame frame(int[] released, int i) {
        return new VideoFrame(new TextureBufferImpl(640, 480, VideoFrame.TextureBuffer.Type.OES, 7,
                new Matrix(), null, null, () -> released[i]++), 90, 5L);
    }

    /** Records what it is called with; returns {@code out}, or its input when that is null. */
    private static class Step implements VloudVideoProcessor {
        final List<String> log;
        final String name;
        final VideoFrame out;
        /**
         * Holds the last frame this step was given, so a test can check what each step received.
         */
        VideoFrame seen;

        Step(List<String> log, String name, VideoFrame out) {
            this.log = log;
            this.name = name;
            this.out = out;
        }

        public void onCapturerStarted(boolean success) { log.add(name + " started " + success); }
        public void onCapturerStopped() { log.add(name + " stopped"); }
        public VideoFrame processorVideoFrame(VideoFrame f) { log.add(name); seen = f; return out != null ? out : f; }
        public void start() { }
        public void stop() { }
    }

    @Test
    public void chainRunsInOrderDeliversAdaptedFrameAndReleasesOnlyWhatProcessorsMade() {
        // Slot 0 counts releases of the caller's input, and slot 1 counts releases of the frame
        // that first returns.
        int[] released = new int[2];
        VideoFrame input = frame(released, 0);
        VideoFrame made = frame(released, 1);
        List<String> log = new ArrayList<>();
        Step first = new Step(log, "first", made);
        Step second = new Step(log, "second", null);
        DefaultVideoProcessor chain = new DefaultVideoProcessor();
        chain.addProcessor(first);
        chain.addProcessor(second);
        List<VideoFrame> delivered = new ArrayList<>();
        // Checked inside the sink: the made frame must still be alive at delivery, so the chain
        // may release it only after the sink returns.
        chain.setSink(f -> {
            assertEquals("made frame alive while delivered", 0, released[1]);
            delivered.add(f);
        });

        chain.onCapturerStarted(true);
        // Crop at (80, 0) of size 480x480, scale to 240x240, timestamp 77, drop false. The
        // delivered frame should take this size and timestamp and keep the input's rotation of 90.
        chain.onFrameCaptured(input, new FrameAdaptationParameters(80, 0, 480, 480, 240, 240, 77L, false));
        chain.onCapturerStopped();

        // Start and stop reach the processors in the order they were added, and the frame passes
        // through first and then second.
        assertEquals(List.of("first started true", "second started true", "first", "second",
                "first stopped", "second stopped"), log);
        assertSame(input, first.seen);
        // second receives first's output, so each processor works on the frame the previous one
        // returned.
        assertSame(made, second.seen);
        assertEquals(1, delivered.size());
        VideoFrame out = delivered.get(0);
        assertEquals(240, out.getBuffer().getWidth());
        assertEquals(240, out.getBuffer().getHeight());
        assertEquals(77L, out.getTimestampNs());
        assertEquals(90, out.getRotation());
        // Traced: the adapted copy made by cropAndScale holds a reference to the made buffer. The
        // callback fires once, when the made frame and the copy have both been released.
        assertEquals("made frame and its adapted copy released", 1, released[1]);
        // The chain never releases the input it was given; the caller still owns it.
        assertEquals("caller's input kept", 0, released[0]);
    }

    @Test
    public void droppedFrameReachesNoSinkButProcessorFrameIsStillReleased() {
        int[] released = new int[2];
        VideoFrame input = frame(released, 0);
        DefaultVideoProcessor chain = new DefaultVideoProcessor();
        chain.addProcessor(new Step(new ArrayList<>(), "p", frame(released, 1)));
        List<VideoFrame> delivered = new ArrayList<>();
        chain.setSink(delivered::add);

        // drop is true, so nothing is delivered, yet the frame the processor returned is still
        // released.
        chain.onFrameCaptured(input, new FrameAdaptationParameters(0, 0, 640, 480, 640, 480, 1L, true));

        assertTrue(delivered.isEmpty());
        assertEquals(1, released[1]);
        assertEquals(0, released[0]);

        // An input passed on unchanged is adapted and delivered, and stays the caller's.
        chain.clearProcessor();
        // With no processors, the input itself is scaled to 320x240 and delivered.
        chain.onFrameCaptured(input, new FrameAdaptationParameters(0, 0, 640, 480, 320, 240, 2L, false));
        assertEquals(1, delivered.size());
        assertEquals(0, released[0]);
        // The adapted copy's reference to the input buffer has already gone, so this release drops
        // the last one and the count becomes 1.
        input.release();
        assertEquals(1, released[0]);
    }

    @Test
    public void processorAddedDuringAFrameJoinsFromTheNextFrame() {
        VideoFrame input = frame(new int[1], 0);
        List<String> log = new ArrayList<>();
        DefaultVideoProcessor chain = new DefaultVideoProcessor();
        Step late = new Step(log, "late", null);
        chain.addProcessor(new Step(log, "first", null) {
            @Override
            public VideoFrame processorVideoFrame(VideoFrame f) {
                // late is added only on the first call, while the log is still empty.
                if (log.isEmpty()) chain.addProcessor(late);
                return super.processorVideoFrame(f);
            }
        });
        FrameAdaptationParameters same = new FrameAdaptationParameters(0, 0, 640, 480, 640, 480, 1L, false);
        chain.onFrameCaptured(input, same);
        chain.onFrameCaptured(input, same);
        // The first frame reaches only first, and late joins from the second frame on, even though
        // it was added during the first frame.
        assertEquals(List.of("first", "first", "late"), log);
    }

    /**
     * Records capturer start and stop and the frame it is given, and returns out in place of that
     * frame.
     */
    private static class Listener implements IVideoFrameListener {
        final VideoFrame out;
        VideoFrame seen;
        final List<String> log = new ArrayList<>();

        Listener(VideoFrame out) { this.out = out; }

        public void onCapturerStarted(boolean success) { log.add("started"); }
        public void onCapturerStopped() { log.add("stopped"); }
        public VideoFrame onProcessVideoFrame(VideoFrame f) { seen = f; return out; }
    }

    @Test
    public void beautyOffReturnsListenerFrameAndLevelsReachFilter() {
        int[] released = new int[2];
        VideoFrame captured = frame(released, 0);
        VideoFrame fromListener = frame(released, 1);
        GPUImageProcessor beauty = new GPUImageProcessor(new Handler(Looper.getMainLooper()));
        Listener listener = new Listener(fromListener);
        beauty.setVideoFrameListener(listener);

        // Beauty off: processorVideoFrame hands the captured frame to the listener and returns
        // whatever the listener returns.
        beauty.onEnabled(false);
        beauty.onBeautyLevelUpdated(0.7f);
        beauty.onWhitenessLevelupdated(0.4f);

        assertSame(fromListener, beauty.processorVideoFrame(captured));
        assertSame(captured, listener.seen);
        // The filter is private, so it is read by reflection to show that the levels were passed
        // on while beauty was off.
        GPUImageBeautifyFilter filter = ReflectionHelpers.getField(beauty, "beautifyFilter");
        assertEquals(0.7f, filter.getBeautyLevel(), 0f);
        assertEquals(0.4f, filter.getWhitenessLevel(), 0f);
    }

    @Test
    public void levelsSurviveCapturerRestartAndStopSwitchesFilteringOff() {
        int[] released = new int[1];
        VideoFrame captured = frame(released, 0);
        GPUImageProcessor beauty = new GPUImageProcessor(new Handler(Looper.getMainLooper()));
        Listener listener = new Listener(captured);
        beauty.setVideoFrameListener(listener);
        beauty.onBeautyLevelUpdated(0.5f);
        GPUImageBeautifyFilter filter = ReflectionHelpers.getField(beauty, "beautifyFilter");

        beauty.onCapturerStarted(true);
        beauty.onCapturerStopped();
        beauty.onCapturerStarted(true);

        assertEquals(List.of("started", "stopped", "started"), listener.log);
        // After a stop and a restart the same filter object is in place, still at level 0.5.
        assertSame(filter, ReflectionHelpers.getField(beauty, "beautifyFilter"));
        assertEquals(0.5f, filter.getBeautyLevel(), 0f);

        // Enabled, a texture frame would go through the GL filters; after stop() it passes unchanged.
        beauty.onEnabled(true);
        beauty.stop();
        assertSame(captured, beauty.processorVideoFrame(captured));
    }
}
