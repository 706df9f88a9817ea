// Stand-in for the player engine's factory: builds the engine stand-in IBJYVideoPlayer on the given
// context. The looping, background-audio, break-point and definition choices are engine settings
// the stand-in has no use for; they are taken and dropped.
package com.baijiayun.videoplayer;

import android.content.Context;

import com.baijiayun.constant.VideoDefinition;

import java.util.List;

public class VideoPlayerFactory {

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSupportLooping(boolean supportLooping) {
            return this;
        }

        public Builder setSupportBackgroundAudio(boolean supportBackgroundAudio) {
            return this;
        }

        public Builder setSupportBreakPointPlay(boolean supportBreakPointPlay) {
            return this;
        }

        public Builder setPreferredDefinitions(List<VideoDefinition> preferredDefinitions) {
            return this;
        }

        public IBJYVideoPlayer build() {
            return new IBJYVideoPlayer(context);
        }
    }
}
