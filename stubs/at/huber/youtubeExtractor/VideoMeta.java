// Stand-in for the YouTube extractor library's video details, which no registry serves here:
// it carries the video id alone.
package at.huber.youtubeExtractor;

public class VideoMeta {
    private final String videoId;

    VideoMeta(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
